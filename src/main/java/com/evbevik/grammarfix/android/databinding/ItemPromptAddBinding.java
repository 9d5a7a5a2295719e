/*
 * Wraps the item_prompt_add layout, whose LinearLayout root has no child views looked up by id, so
 * the binding holds only that root; both inflate overloads finish in bind.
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

public final class ItemPromptAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPromptAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromptAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromptAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prompt_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromptAddBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time and casting null succeeds, so this test is what stops a
    // binding from being built around null; it throws NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPromptAddBinding((LinearLayout) rootView);
  }
}
