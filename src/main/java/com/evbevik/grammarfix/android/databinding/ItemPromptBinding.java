/*
 * Binds the item_prompt layout, whose root is a SwipeLayout from the com.aitsuki.swipe library, to
 * typed references for five child views. inflate creates the view tree and hands it to bind. bind
 * resolves the five ids in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.evbevik.grammarfix.android.R;

public final class ItemPromptBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout promptDelCt;

  @NonNull
  public final ImageView promptDelete;

  @NonNull
  public final LinearLayout promptItemCt;

  @NonNull
  public final ImageView promptMarked;

  @NonNull
  public final TextView promptName;

  /**
   * Two ImageView and two LinearLayout parameters share types. Swapping promptDelete with
   * promptMarked, or promptDelCt with promptItemCt, here or in bind's call would still compile but
   * wire the wrong views.
   */
  private ItemPromptBinding(@NonNull SwipeLayout rootView, @NonNull LinearLayout promptDelCt,
      @NonNull ImageView promptDelete, @NonNull LinearLayout promptItemCt,
      @NonNull ImageView promptMarked, @NonNull TextView promptName) {
    this.rootView = rootView;
    this.promptDelCt = promptDelCt;
    this.promptDelete = promptDelete;
    this.promptItemCt = promptItemCt;
    this.promptMarked = promptMarked;
    this.promptName = promptName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.prompt_del_ct;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // of another class throws ClassCastException rather than taking the missing-id path.
      LinearLayout promptDelCt = ViewBindings.findChildViewById(rootView, id);
      if (promptDelCt == null) {
        break missingId;
      }

      id = R.id.prompt_delete;
      ImageView promptDelete = ViewBindings.findChildViewById(rootView, id);
      if (promptDelete == null) {
        break missingId;
      }

      id = R.id.prompt_item_ct;
      LinearLayout promptItemCt = ViewBindings.findChildViewById(rootView, id);
      if (promptItemCt == null) {
        break missingId;
      }

      id = R.id.prompt_marked;
      ImageView promptMarked = ViewBindings.findChildViewById(rootView, id);
      if (promptMarked == null) {
        break missingId;
      }

      id = R.id.prompt_name;
      TextView promptName = ViewBindings.findChildViewById(rootView, id);
      if (promptName == null) {
        break missingId;
      }

      return new ItemPromptBinding((SwipeLayout) rootView, promptDelCt, promptDelete, promptItemCt,
          promptMarked, promptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
