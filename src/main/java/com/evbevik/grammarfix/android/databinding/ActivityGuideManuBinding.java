/*
 * Binds the activity_guide_manu layout, exposing a close ImageView and a VideoView under a
 * LinearLayout root. Both inflate overloads delegate to bind, which finds each view by ID in
 * order. bind throws a NullPointerException carrying the resource name of the first view that is
 * missing.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbevik.grammarfix.android.R;

public final class ActivityGuideManuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Uses the same guide1_video ID as ActivityGuide1Binding, but each binding searches only its own
   * root.
   */
  @NonNull
  public final VideoView guide1Video;

  private ActivityGuideManuBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull VideoView guide1Video) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.guide1Video = guide1Video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideManuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideManuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attachToParent triggers an explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_manu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideManuBinding bind(@NonNull View rootView) {
    int id;
    // close_icon is looked up first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.guide1_video;
      VideoView guide1Video = ViewBindings.findChildViewById(rootView, id);
      if (guide1Video == null) {
        break missingId;
      }

      return new ActivityGuideManuBinding((LinearLayout) rootView, closeIcon, guide1Video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
