/*
 * Main screen after setup. It records in SettingHelper that home has been opened, then hosts a
 * two-page ViewPager2 for the home and settings tabs. The tab buttons set the current page, and a
 * page-change callback recolors the tab icons, so the icons follow both taps and swipes.
 */
package com.evbevik.grammarfix.android

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.databinding.ActivityHomeBinding
import com.evbevik.grammarfix.android.helper.HomeTab
import com.evbevik.grammarfix.android.helper.SettingHelper

class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SettingHelper.setHasOpenHome()
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter builds pages in this list order, and the positions are compared with toIndex
        // below, so this order and toIndex must agree.
        val tabs = arrayListOf(HomeTab.HOME, HomeTab.SETTINGS)
        binding.viewPager.adapter = HomePagerAdapter(this, tabs)

        binding.tabHome.setOnClickListener {
            binding.viewPager.currentItem = HomeTab.HOME.toIndex()
        }

        binding.tabSetting.setOnClickListener {
            binding.viewPager.currentItem = HomeTab.SETTINGS.toIndex()
        }

        // Highlight the icon of the selected tab
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any position that matches neither tab leaves both icon colors unchanged.
                when (position) {
                    HomeTab.HOME.toIndex() -> {
                        binding.tabHomeIcon.setColorFilter(getColor(R.color.black))
                        binding.tabSettingsIcon.setColorFilter(getColor(R.color.hex_be))
                    }
                    HomeTab.SETTINGS.toIndex() -> {
                        binding.tabHomeIcon.setColorFilter(getColor(R.color.hex_be))
                        binding.tabSettingsIcon.setColorFilter(getColor(R.color.black))
                    }
                }
            }
        })
    }

}
