/*
 * Binds the ac_payment layout, with a container, ImageView checkbox, name and price text for both
 * a monthly and a yearly plan. It also holds close, restore and continue controls and a second
 * yearly price text. inflate builds the layout and hands the root to bind, which resolves all
 * twelve child views in a fixed order and fails on the first absent one. The holder exposes each
 * view as a final typed field. The root must be a LinearLayout because bind casts it.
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

public final class AcPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonRestore;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Typed as LinearLayout, the element the layout declares under this ID, not a Button.
   */
  @NonNull
  public final LinearLayout continueButton;

  /**
   * An ImageView rather than a CompoundButton, so it keeps no checked state of its own.
   */
  @NonNull
  public final ImageView monthlyPlanCheckbox;

  @NonNull
  public final LinearLayout monthlyPlanCt;

  @NonNull
  public final TextView monthlyPlanName;

  @NonNull
  public final TextView monthlyPlanPrice;

  @NonNull
  public final ImageView yearlyPlanCheckbox;

  @NonNull
  public final LinearLayout yearlyPlanCt;

  @NonNull
  public final TextView yearlyPlanName;

  @NonNull
  public final TextView yearlyPlanPrice;

  /**
   * Separate from yearlyPlanPrice; both yearly price texts must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final TextView yearlyPlanPriceOriginal;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private AcPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonRestore,
      @NonNull ImageView closeIcon, @NonNull LinearLayout continueButton,
      @NonNull ImageView monthlyPlanCheckbox, @NonNull LinearLayout monthlyPlanCt,
      @NonNull TextView monthlyPlanName, @NonNull TextView monthlyPlanPrice,
      @NonNull ImageView yearlyPlanCheckbox, @NonNull LinearLayout yearlyPlanCt,
      @NonNull TextView yearlyPlanName, @NonNull TextView yearlyPlanPrice,
      @NonNull TextView yearlyPlanPriceOriginal) {
    this.rootView = rootView;
    this.buttonRestore = buttonRestore;
    this.closeIcon = closeIcon;
    this.continueButton = continueButton;
    this.monthlyPlanCheckbox = monthlyPlanCheckbox;
    this.monthlyPlanCt = monthlyPlanCt;
    this.monthlyPlanName = monthlyPlanName;
    this.monthlyPlanPrice = monthlyPlanPrice;
    this.yearlyPlanCheckbox = yearlyPlanCheckbox;
    this.yearlyPlanCt = yearlyPlanCt;
    this.yearlyPlanName = yearlyPlanName;
    this.yearlyPlanPrice = yearlyPlanPrice;
    this.yearlyPlanPriceOriginal = yearlyPlanPriceOriginal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, for use as content or for adding to a parent.
    return rootView;
  }

  @NonNull
  public static AcPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ac_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each one overwrites id before searching. After a
    // break, id names the first missing view, and later views are never searched.
    missingId: {
      id = R.id.button_restore;
      TextView buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LinearLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.monthly_plan_checkbox;
      ImageView monthlyPlanCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanCheckbox == null) {
        break missingId;
      }

      id = R.id.monthly_plan_ct;
      LinearLayout monthlyPlanCt = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanCt == null) {
        break missingId;
      }

      id = R.id.monthly_plan_name;
      TextView monthlyPlanName = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanName == null) {
        break missingId;
      }

      id = R.id.monthly_plan_price;
      TextView monthlyPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanPrice == null) {
        break missingId;
      }

      id = R.id.yearly_plan_checkbox;
      ImageView yearlyPlanCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlanCheckbox == null) {
        break missingId;
      }

      id = R.id.yearly_plan_ct;
      LinearLayout yearlyPlanCt = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlanCt == null) {
        break missingId;
      }

      id = R.id.yearly_plan_name;
      TextView yearlyPlanName = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlanName == null) {
        break missingId;
      }

      id = R.id.yearly_plan_price;
      TextView yearlyPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlanPrice == null) {
        break missingId;
      }

      id = R.id.yearly_plan_price_original;
      TextView yearlyPlanPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPlanPriceOriginal == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AcPaymentBinding((LinearLayout) rootView, buttonRestore, closeIcon, continueButton,
          monthlyPlanCheckbox, monthlyPlanCt, monthlyPlanName, monthlyPlanPrice, yearlyPlanCheckbox,
          yearlyPlanCt, yearlyPlanName, yearlyPlanPrice, yearlyPlanPriceOriginal);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
