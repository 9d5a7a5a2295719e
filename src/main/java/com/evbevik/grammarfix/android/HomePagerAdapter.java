/*
 * Supplies a ViewPager2 with one page per entry in the given tab list: a HomeFragment for a HOME
 * entry and a SettingsFragment for any other entry.
 */
package com.evbevik.grammarfix.android;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evbevik.grammarfix.android.helper.HomeTab;
import com.evbevik.grammarfix.android.pages.HomeFragment;
import com.evbevik.grammarfix.android.pages.SettingsFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentStateAdapter {
    /**
     * The order and size of this list decide the order and number of pages.
     */
    private final List<HomeTab> tabList;

    public HomePagerAdapter(@NonNull FragmentActivity fragmentActivity, List<HomeTab> tabList) {
        super(fragmentActivity);
        this.tabList = tabList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // For example, with [HOME, SETTINGS], position 0 gives HomeFragment and position 1 gives
        // SettingsFragment; a null entry also falls through to settings.
        if (tabList.get(position) == HomeTab.HOME) {
            return new HomeFragment();
        }
        return new SettingsFragment();
    }

    @Override
    public int getItemCount() {
        return tabList.size();
    }
}
