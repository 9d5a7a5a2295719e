/*
 * Exposes the tab_settings layout as a LinearLayout root and seven children found by id: six
 * TextViews and an androidx.appcompat Toolbar. inflate builds the tree and calls bind, which
 * checks the seven ids in alphabetical order of their names and builds the binding only if all
 * exist. When several ids are missing, only the alphabetically first is reported.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbevik.grammarfix.android.R;

public final class TabSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView upgradePlan;

  @NonNull
  public final TextView versionInfo;

  /**
   * Six parameters are TextViews, so any reordering among help, privacyPolicy, restorePurchase,
   * termsOfUse, upgradePlan and versionInfo here or in bind's call compiles but binds fields to
   * the wrong views.
   */
  private TabSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView help,
      @NonNull TextView privacyPolicy, @NonNull TextView restorePurchase,
      @NonNull Toolbar settingsToolbar, @NonNull TextView termsOfUse, @NonNull TextView upgradePlan,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.help = help;
    this.privacyPolicy = privacyPolicy;
    this.restorePurchase = restorePurchase;
    this.settingsToolbar = settingsToolbar;
    this.termsOfUse = termsOfUse;
    this.upgradePlan = upgradePlan;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.tab_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Example: if restore_purchase and version_info are both missing, help and privacyPolicy are
      // found and the break happens at restore_purchase. version_info is never looked up, so only
      // restore_purchase appears in the message.
      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore_purchase;
      TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      // The generic result is cast to the androidx.appcompat Toolbar here, so a view with this id
      // of any other class throws ClassCastException.
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.upgrade_plan;
      TextView upgradePlan = ViewBindings.findChildViewById(rootView, id);
      if (upgradePlan == null) {
        break missingId;
      }

      id = R.id.version_info;
      TextView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      return new TabSettingsBinding((LinearLayout) rootView, help, privacyPolicy, restorePurchase,
          settingsToolbar, termsOfUse, upgradePlan, versionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
