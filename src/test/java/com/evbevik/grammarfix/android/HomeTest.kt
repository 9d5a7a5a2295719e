/*
 * Robolectric tests of HomeActivity. Its two tabs switch the ViewPager2 and recolour the tab
 * icons, and its home page shows whether the keyboard is the default. Each test starts from
 * setUpDevice's state, in which setup is not yet complete.
 */
package com.evbevik.grammarfix.android

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evbevik.grammarfix.android.helper.SettingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = setUpDevice()

    /**
     * Builds the filter the activity is expected to set. assertEquals works because
     * PorterDuffColorFilter compares by color and mode.
     */
    private fun tint(colorRes: Int, home: HomeActivity) =
        PorterDuffColorFilter(home.getColor(colorRes), PorterDuff.Mode.SRC_ATOP)

    @Test
    fun tabsSwitchPagesAndTintIcons() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Opening HomeActivity must record that home has been opened.
        assertTrue(SettingHelper.hasOpenHome())
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        val homeIcon = home.findViewById<ImageView>(R.id.tab_home_icon)
        val settingsIcon = home.findViewById<ImageView>(R.id.tab_settings_icon)

        home.findViewById<View>(R.id.tab_setting).performClick()
        // The page change and the tint are waited for rather than assumed to be done when the
        // click returns.
        drainUntil { pager.currentItem == 1 && settingsIcon.colorFilter == tint(R.color.black, home) }
        assertEquals(1, pager.currentItem)
        assertEquals(tint(R.color.black, home), settingsIcon.colorFilter)
        // The selected tab's icon is black and the other is hex_be. Clicking the home tab reverses
        // them.
        assertEquals(tint(R.color.hex_be, home), homeIcon.colorFilter)

        home.findViewById<View>(R.id.tab_home).performClick()
        drainUntil { pager.currentItem == 0 }
        assertEquals(tint(R.color.black, home), homeIcon.colorFilter)
        assertEquals(tint(R.color.hex_be, home), settingsIcon.colorFilter)
    }

    @Test
    fun homePageShowsKeyboardStatusAndFinishSetupOpensStepOne() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val status = home.findViewById<TextView>(R.id.keyboard_status)
        val finish = home.findViewById<View>(R.id.button_finish_setup)
        // On a fresh device the status says setup is not complete, and the visible finish button
        // opens step one.
        assertEquals(home.getString(R.string.setup_not_complete), status.text.toString())
        assertEquals(View.VISIBLE, finish.visibility)
        finish.performClick()
        assertEquals(GuideActivity1::class.java.name, nextStarted(home)?.component?.className)

        setKeyboards(KEYBOARD_ID, KEYBOARD_ID)
        // The status is read in onResume, so the controller pauses and resumes after our keyboard
        // becomes enabled and default.
        controller.pause().resume()
        assertEquals(home.getString(R.string.keyboard_installed), status.text.toString())
        assertEquals(View.GONE, finish.visibility)
    }
}
