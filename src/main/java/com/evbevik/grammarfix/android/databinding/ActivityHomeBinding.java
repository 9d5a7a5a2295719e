/*
 * Gives typed access to the views of the activity_home layout: a RelativeLayout root and seven
 * children located by id. Both inflate overloads build the view tree and end in bind. bind
 * resolves the seven ids in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing id. The private constructor
 * leaves bind as the only way to get an instance.
 */
package com.evbevik.grammarfix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evbevik.grammarfix.android.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeBottomNav;

  @NonNull
  public final View homeBottomNavDiv;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final ImageView tabHomeIcon;

  @NonNull
  public final LinearLayout tabSetting;

  @NonNull
  public final ImageView tabSettingsIcon;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives the views in the order bind resolved them; bind has already rejected null for each,
   * so the public fields are never null.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout homeBottomNav,
      @NonNull View homeBottomNavDiv, @NonNull LinearLayout tabHome,
      @NonNull ImageView tabHomeIcon, @NonNull LinearLayout tabSetting,
      @NonNull ImageView tabSettingsIcon, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.homeBottomNav = homeBottomNav;
    this.homeBottomNavDiv = homeBottomNavDiv;
    this.tabHome = tabHome;
    this.tabHomeIcon = tabHomeIcon;
    this.tabSetting = tabSetting;
    this.tabSettingsIcon = tabSettingsIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root, but with false
    // the inflater never adds the root to it. Adding happens in the next step, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Setting id before each lookup is what the code after the block relies on. If tab_home were
      // absent, the first two lookups succeed and the break leaves id at R.id.tab_home, so the
      // message ends with a resource name of the form package:id/tab_home.
      id = R.id.home_bottom_nav;
      LinearLayout homeBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomNav == null) {
        break missingId;
      }

      id = R.id.home_bottom_nav_div;
      View homeBottomNavDiv = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomNavDiv == null) {
        break missingId;
      }

      id = R.id.tab_home;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_home_icon;
      ImageView tabHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeIcon == null) {
        break missingId;
      }

      id = R.id.tab_setting;
      LinearLayout tabSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabSetting == null) {
        break missingId;
      }

      id = R.id.tab_settings_icon;
      ImageView tabSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabSettingsIcon == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, homeBottomNav, homeBottomNavDiv,
          tabHome, tabHomeIcon, tabSetting, tabSettingsIcon, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
