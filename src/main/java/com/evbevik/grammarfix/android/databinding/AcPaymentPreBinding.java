/*
 * Binds the ac_payment_pre layout, exposing its close icon and current plan name text. inflate
 * creates the layout and passes its root to bind. bind looks up both views by ID, throws a
 * NullPointerException naming the first one absent, and casts the root to LinearLayout.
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

import com.evbevik.grammarfix.android.R;

public final class AcPaymentPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView currentPlanName;

  private AcPaymentPreBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView currentPlanName) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.currentPlanName = currentPlanName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPaymentPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPaymentPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a null parent works only when it is
    // false.
    View root = inflater.inflate(R.layout.ac_payment_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPaymentPreBinding bind(@NonNull View rootView) {
    int id;
    // close_icon is checked before current_plan_name; if both are missing, only close_icon is
    // reported.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.current_plan_name;
      TextView currentPlanName = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after both lookups succeed.
      return new AcPaymentPreBinding((LinearLayout) rootView, closeIcon, currentPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
