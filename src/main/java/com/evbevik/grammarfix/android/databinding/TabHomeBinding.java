/*
 * Holds typed references to the tab_home layout: a LinearLayout root with a TextView, a VideoView
 * and a second TextView found by id. The inflate overloads create the tree and end in bind. bind
 * resolves the three ids in order and returns a binding only if all are present, throwing a
 * NullPointerException naming the first missing one otherwise.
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

public final class TabHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonFinishSetup;

  @NonNull
  public final VideoView homeGuideVideo;

  @NonNull
  public final TextView keyboardStatus;

  /**
   * buttonFinishSetup and keyboardStatus are both TextViews, so swapping them here or in bind's
   * call would compile yet bind each field to the other view.
   */
  private TabHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonFinishSetup,
      @NonNull VideoView homeGuideVideo, @NonNull TextView keyboardStatus) {
    this.rootView = rootView;
    this.buttonFinishSetup = buttonFinishSetup;
    this.homeGuideVideo = homeGuideVideo;
    this.keyboardStatus = keyboardStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Example: with home_guide_video absent, buttonFinishSetup is found and id becomes
      // R.id.home_guide_video. The break skips the constructor, and the message names
      // id/home_guide_video.
      id = R.id.button_finish_setup;
      TextView buttonFinishSetup = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinishSetup == null) {
        break missingId;
      }

      id = R.id.home_guide_video;
      VideoView homeGuideVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeGuideVideo == null) {
        break missingId;
      }

      id = R.id.keyboard_status;
      TextView keyboardStatus = ViewBindings.findChildViewById(rootView, id);
      if (keyboardStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TabHomeBinding((LinearLayout) rootView, buttonFinishSetup, homeGuideVideo,
          keyboardStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
