/*
 * Robolectric tests of the keyboard setup guide: the intro screen, step one, the manual help
 * screen and step two. Each test builds an activity, presses a view by id or delivers window
 * focus, and checks the next started activity through nextStarted. Keyboard state is arranged with
 * setKeyboards before focus is given, so the steps are checked on what they read when focus
 * arrives.
 */
package com.evbevik.grammarfix.android

import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GuideTest.PickerShadow::class])
class GuideTest {

    /** Records the input-method picker, which the host can't draw. */
    @Implements(InputMethodManager::class)
    class PickerShadow : ShadowInputMethodManager() {
        @Implementation
        fun showInputMethodPicker() {
            // Takes the place of the real picker call, so pressing the switch button only sets
            // this flag.
            pickerShown = true
        }

        companion object {
            /**
             * Static through the companion object, so it outlives each test. Tests that read it
             * reset it first.
             */
            var pickerShown = false
        }
    }

    @Before
    fun setUp() = setUpDevice()

    @Test
    fun continueOpensStepOne() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.continue_button).performClick()
        // The continue button must open GuideActivity1 explicitly, by class name.
        assertEquals(GuideActivity1::class.java.name, nextStarted(guide)?.component?.className)
    }

    @Test
    fun stepOneOpensInputMethodSettingsAndManualHelpThatCloses() {
        val step1 = Robolectric.buildActivity(GuideActivity1::class.java).setup().get()
        step1.findViewById<View>(R.id.add_grammarfix_keyboard).performClick()
        // Settings is reached through an implicit intent, so only its action is checked.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted(step1)?.action)

        step1.findViewById<View>(R.id.having_trouble).performClick()
        val manual = nextStarted(step1)!!
        assertEquals(GuideManuActivity::class.java.name, manual.component?.className)
        // The help screen is started with the very intent that step one sent, and close_icon must
        // finish it.
        val help = Robolectric.buildActivity(GuideManuActivity::class.java, manual).setup().get()
        help.findViewById<View>(R.id.close_icon).performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun stepOneMovesOnOnceKeyboardIsEnabledOrDefault() {
        val enabled = Robolectric.buildActivity(GuideActivity1::class.java).setup()
        // Our keyboard is enabled but another one is default: step one moves to step two and
        // finishes itself.
        setKeyboards("$OTHER_KEYBOARD_ID:$KEYBOARD_ID", OTHER_KEYBOARD_ID)
        enabled.windowFocusChanged(true)
        assertEquals(GuideActivity2::class.java.name, nextStarted(enabled.get())?.component?.className)
        assertTrue(enabled.get().isFinishing)

        // A device where the system has written no default input method yet.
        val noDefault = Robolectric.buildActivity(GuideActivity1::class.java).setup()
        // Enabled with no default recorded still leads only to step two, not home.
        setKeyboards(KEYBOARD_ID, null)
        noDefault.windowFocusChanged(true)
        assertEquals(GuideActivity2::class.java.name, nextStarted(noDefault.get())?.component?.className)

        val default = Robolectric.buildActivity(GuideActivity1::class.java).setup()
        // Once ours is the default, step one skips step two and goes straight to HomeActivity.
        setKeyboards("$OTHER_KEYBOARD_ID:$KEYBOARD_ID", KEYBOARD_ID)
        default.windowFocusChanged(true)
        assertEquals(HomeActivity::class.java.name, nextStarted(default.get())?.component?.className)
    }

    @Test
    fun stepTwoShowsPickerAndReturnsOrGoesHome() {
        // The device is made to report input-method support before the switch button is pressed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_INPUT_METHODS, true)
        PickerShadow.pickerShown = false
        val step2 = Robolectric.buildActivity(GuideActivity2::class.java).setup()
        step2.get().findViewById<View>(R.id.switch_input_methods).performClick()
        assertTrue(PickerShadow.pickerShown)

        // If our keyboard becomes the default while step two has focus, the guide goes home.
        setKeyboards("$OTHER_KEYBOARD_ID:$KEYBOARD_ID", KEYBOARD_ID)
        step2.windowFocusChanged(true)
        assertEquals(HomeActivity::class.java.name, nextStarted(step2.get())?.component?.className)

        val removed = Robolectric.buildActivity(GuideActivity2::class.java).setup()
        // With only the other keyboard left enabled, step two sends the user back to step one and
        // finishes.
        setKeyboards(OTHER_KEYBOARD_ID, OTHER_KEYBOARD_ID)
        removed.windowFocusChanged(true)
        assertEquals(GuideActivity1::class.java.name, nextStarted(removed.get())?.component?.className)
        assertTrue(removed.get().isFinishing)
    }
}
