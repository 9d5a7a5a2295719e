/*
 * Gives typed access to the keyboard_layout view tree: a LinearLayout root and seventeen child
 * views. Among them are an EditText, a CircularProgressIndicator from Material Components and a
 * SwipeMenuRecyclerView from the com.aitsuki.swipe library. inflate builds the tree and passes it
 * to bind, which resolves the seventeen ids one after another. Only when every lookup returns a
 * view does it call the private constructor, so a binding either holds all seventeen references or
 * is never created.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.evbevik.grammarfix.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class KeyboardLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNewPromptBack;

  @NonNull
  public final LinearLayout addNewPromptCt;

  @NonNull
  public final ImageView addNewPromptDone;

  @NonNull
  public final EditText addNewPromptEt;

  @NonNull
  public final CircularProgressIndicator addNewPromptProgress;

  @NonNull
  public final LinearLayout aiActionsCt;

  @NonNull
  public final ImageView buttonAi;

  @NonNull
  public final TextView buttonMakeItGood;

  @NonNull
  public final ImageView buttonMore;

  @NonNull
  public final ImageView buttonRedo;

  @NonNull
  public final ImageView buttonUndo;

  @NonNull
  public final LinearLayout candidateWord;

  @NonNull
  public final LinearLayout candidateWordCt;

  @NonNull
  public final LinearLayout keyboardContainer;

  @NonNull
  public final SwipeMenuRecyclerView keyboardPromptsRv;

  @NonNull
  public final LinearLayout paymentBanner;

  @NonNull
  public final TextView paymentBannerTv;

  /**
   * Parameters arrive in the order of bind's constructor call. Several share a type (six
   * ImageViews, six LinearLayouts, two TextViews), so swapping, say, buttonRedo and buttonUndo
   * would compile and silently attach the wrong views.
   */
  private KeyboardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addNewPromptBack, @NonNull LinearLayout addNewPromptCt,
      @NonNull ImageView addNewPromptDone, @NonNull EditText addNewPromptEt,
      @NonNull CircularProgressIndicator addNewPromptProgress, @NonNull LinearLayout aiActionsCt,
      @NonNull ImageView buttonAi, @NonNull TextView buttonMakeItGood,
      @NonNull ImageView buttonMore, @NonNull ImageView buttonRedo, @NonNull ImageView buttonUndo,
      @NonNull LinearLayout candidateWord, @NonNull LinearLayout candidateWordCt,
      @NonNull LinearLayout keyboardContainer, @NonNull SwipeMenuRecyclerView keyboardPromptsRv,
      @NonNull LinearLayout paymentBanner, @NonNull TextView paymentBannerTv) {
    this.rootView = rootView;
    this.addNewPromptBack = addNewPromptBack;
    this.addNewPromptCt = addNewPromptCt;
    this.addNewPromptDone = addNewPromptDone;
    this.addNewPromptEt = addNewPromptEt;
    this.addNewPromptProgress = addNewPromptProgress;
    this.aiActionsCt = aiActionsCt;
    this.buttonAi = buttonAi;
    this.buttonMakeItGood = buttonMakeItGood;
    this.buttonMore = buttonMore;
    this.buttonRedo = buttonRedo;
    this.buttonUndo = buttonUndo;
    this.candidateWord = candidateWord;
    this.candidateWordCt = candidateWordCt;
    this.keyboardContainer = keyboardContainer;
    this.keyboardPromptsRv = keyboardPromptsRv;
    this.paymentBanner = paymentBanner;
    this.paymentBannerTv = paymentBannerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // element's layout attributes are not turned into params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it only to build layout params for the root. The root
    // is added to parent by the following step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the view just searched
      // for. With seventeen lookups, a missing payment_banner_tv is reported only after the
      // sixteen earlier views have been found and discarded.
      id = R.id.add_new_prompt_back;
      ImageView addNewPromptBack = ViewBindings.findChildViewById(rootView, id);
      if (addNewPromptBack == null) {
        break missingId;
      }

      id = R.id.add_new_prompt_ct;
      LinearLayout addNewPromptCt = ViewBindings.findChildViewById(rootView, id);
      if (addNewPromptCt == null) {
        break missingId;
      }

      id = R.id.add_new_prompt_done;
      ImageView addNewPromptDone = ViewBindings.findChildViewById(rootView, id);
      if (addNewPromptDone == null) {
        break missingId;
      }

      id = R.id.add_new_prompt_et;
      // The lookup is generic and the cast to EditText happens at this assignment, so a view with
      // this id that is not an EditText throws ClassCastException here instead of taking the
      // missing-id path.
      EditText addNewPromptEt = ViewBindings.findChildViewById(rootView, id);
      if (addNewPromptEt == null) {
        break missingId;
      }

      id = R.id.add_new_prompt_progress;
      CircularProgressIndicator addNewPromptProgress = ViewBindings.findChildViewById(rootView, id);
      if (addNewPromptProgress == null) {
        break missingId;
      }

      id = R.id.ai_actions_ct;
      LinearLayout aiActionsCt = ViewBindings.findChildViewById(rootView, id);
      if (aiActionsCt == null) {
        break missingId;
      }

      id = R.id.button_ai;
      ImageView buttonAi = ViewBindings.findChildViewById(rootView, id);
      if (buttonAi == null) {
        break missingId;
      }

      id = R.id.button_make_it_good;
      TextView buttonMakeItGood = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeItGood == null) {
        break missingId;
      }

      id = R.id.button_more;
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_redo;
      ImageView buttonRedo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedo == null) {
        break missingId;
      }

      id = R.id.button_undo;
      ImageView buttonUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonUndo == null) {
        break missingId;
      }

      id = R.id.candidate_word;
      LinearLayout candidateWord = ViewBindings.findChildViewById(rootView, id);
      if (candidateWord == null) {
        break missingId;
      }

      id = R.id.candidate_word_ct;
      LinearLayout candidateWordCt = ViewBindings.findChildViewById(rootView, id);
      if (candidateWordCt == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      LinearLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.keyboard_prompts_rv;
      SwipeMenuRecyclerView keyboardPromptsRv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPromptsRv == null) {
        break missingId;
      }

      id = R.id.payment_banner;
      LinearLayout paymentBanner = ViewBindings.findChildViewById(rootView, id);
      if (paymentBanner == null) {
        break missingId;
      }

      id = R.id.payment_banner_tv;
      TextView paymentBannerTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentBannerTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new KeyboardLayoutBinding((LinearLayout) rootView, addNewPromptBack, addNewPromptCt,
          addNewPromptDone, addNewPromptEt, addNewPromptProgress, aiActionsCt, buttonAi,
          buttonMakeItGood, buttonMore, buttonRedo, buttonUndo, candidateWord, candidateWordCt,
          keyboardContainer, keyboardPromptsRv, paymentBanner, paymentBannerTv);
    }
    // getResourceName turns the saved id into a package:type/entry name, for example
    // package:id/button_undo when button_undo is missing. An id not known to these resources would
    // instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
