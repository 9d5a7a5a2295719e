/*
 * Binds the views of the ac_common_webview layout. inflate builds the layout and passes its root
 * to bind, which looks up the progress bar and web view by ID. bind either returns a holder with
 * typed references or throws, naming the first ID that is absent. The root is cast to
 * RelativeLayout, so the layout's top element must be one.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbevik.grammarfix.android.R;

public final class AcCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar planProgressBar;

  @NonNull
  public final WebView planWebview;

  private AcCommonWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar planProgressBar, @NonNull WebView planWebview) {
    this.rootView = rootView;
    this.planProgressBar = planProgressBar;
    this.planWebview = planWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ac_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCommonWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its ID in id and breaks out of the labelled block, so the code
    // after it reports exactly which view was missing.
    missingId: {
      id = R.id.plan_progressBar;
      ProgressBar planProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (planProgressBar == null) {
        break missingId;
      }

      id = R.id.plan_webview;
      WebView planWebview = ViewBindings.findChildViewById(rootView, id);
      if (planWebview == null) {
        break missingId;
      }

      return new AcCommonWebviewBinding((RelativeLayout) rootView, planProgressBar, planWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
