/*
 * Binds the activity_guide1 layout, holding two TextViews and a VideoView found by ID beneath a
 * LinearLayout root. inflate creates the layout and then delegates to bind, so both paths run the
 * same checks. bind searches for the views in order and throws a NullPointerException naming the
 * first missing ID.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbevik.grammarfix.android.R;

public final class ActivityGuide1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addGrammarfixKeyboard;

  /**
   * Bound as found; this class sets no video source or playback state.
   */
  @NonNull
  public final VideoView guide1Video;

  @NonNull
  public final TextView havingTrouble;

  private ActivityGuide1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView addGrammarfixKeyboard, @NonNull VideoView guide1Video,
      @NonNull TextView havingTrouble) {
    this.rootView = rootView;
    this.addGrammarfixKeyboard = addGrammarfixKeyboard;
    this.guide1Video = guide1Video;
    this.havingTrouble = havingTrouble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it only when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuide1Binding bind(@NonNull View rootView) {
    int id;
    // If guide1_video is absent, id holds that ID at the break, and havingTrouble is never looked
    // up.
    missingId: {
      id = R.id.add_grammarfix_keyboard;
      TextView addGrammarfixKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (addGrammarfixKeyboard == null) {
        break missingId;
      }

      id = R.id.guide1_video;
      VideoView guide1Video = ViewBindings.findChildViewById(rootView, id);
      if (guide1Video == null) {
        break missingId;
      }

      id = R.id.having_trouble;
      TextView havingTrouble = ViewBindings.findChildViewById(rootView, id);
      if (havingTrouble == null) {
        break missingId;
      }

      return new ActivityGuide1Binding((LinearLayout) rootView, addGrammarfixKeyboard, guide1Video,
          havingTrouble);
    }
    // The message carries the resource name rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
