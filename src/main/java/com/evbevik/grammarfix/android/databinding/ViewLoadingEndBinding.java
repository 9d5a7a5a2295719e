/*
 * Wraps the view_loading_end layout, whose LinearLayout root has no children looked up by id, so
 * the binding stores only the root. The inflate overloads create the view and hand the root to
 * bind.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evbevik.grammarfix.android.R;

public final class ViewLoadingEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLoadingEndBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingEndBinding bind(@NonNull View rootView) {
    // Because @NonNull is not enforced at run time and a cast of null succeeds, this check is what
    // keeps a null root out. The cast below still throws ClassCastException for a root that is not
    // a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLoadingEndBinding((LinearLayout) rootView);
  }
}
