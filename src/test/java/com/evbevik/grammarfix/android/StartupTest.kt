/*
 * Runs SplashActivity against the test backend in three cases. On a first start it creates a user,
 * saves the prompts, marks the first prompt and opens the guide. On a later start, after Home has
 * been opened, it refreshes the saved user and opens Home. With the backend down it shows an error
 * dialog whose OK button finishes the splash. Only the second test signs up beforehand, so the
 * first test starts with no saved user.
 */
package com.evbevik.grammarfix.android

import android.content.DialogInterface
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PromptsHelper
import com.evbevik.grammarfix.android.helper.SettingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Before
    fun setUp() = setUpDevice()

    @Test
    fun firstStartCreatesUserSavesPromptsAndOpensGuide() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(GuideActivity::class.java.name, nextStarted(splash)?.component?.className)
        assertTrue(splash.isFinishing)
        assertNotNull(AccountHelper.getUserData()?.token)
        val prompts = PromptsHelper.getPromptsFromLocal()
        assertTrue(prompts.isNotEmpty())
        assertEquals(prompts[0].id, SettingHelper.getMarkedPromptId())
    }

    @Test
    fun laterStartRefreshesUserAndOpensHomeOpenedBefore() {
        val user = signUp()
        // A stale copy: the refresh from GET /users/me must bring the server's id back.
        AccountHelper.saveUserData(user.apply { id = -5 })
        SettingHelper.setHasOpenHome()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, nextStarted(splash)?.component?.className)
        assertTrue(AccountHelper.getUserData()!!.id > 0)
    }

    @Test
    fun failedStartShowsErrorWhoseOkClosesSplash() {
        // One server object serves the whole test JVM, so the finally block must start it again,
        // or every later test would find the backend down.
        TestBackend.server.stop()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            drainUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title } == "Error" }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // drainUntil returns whether the condition held before its deadline, so its result is
            // asserted directly.
            assertTrue(drainUntil { splash.isFinishing })
        } finally {
            TestBackend.server.start()
        }
    }
}
