/*
 * Binds the activity_guide2 layout, whose only required child is one TextView. Both inflate
 * overloads end in bind, which finds that view by ID under a LinearLayout root or throws naming
 * it.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbevik.grammarfix.android.R;

public final class ActivityGuide2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView switchInputMethods;

  /**
   * Private, so a binding can be built only by bind after its lookup has succeeded.
   */
  private ActivityGuide2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView switchInputMethods) {
    this.rootView = rootView;
    this.switchInputMethods = switchInputMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuide2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_input_methods;
      TextView switchInputMethods = ViewBindings.findChildViewById(rootView, id);
      if (switchInputMethods == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityGuide2Binding((LinearLayout) rootView, switchInputMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
