/*
 * Drives the Settings tab of HomeActivity against the test backend and StandInStore. It checks the
 * version line, and the upgrade entry opening the payment page or, once the user is subscribed,
 * the plan page. It also checks a restore that finds a purchase or finds none, and the help,
 * privacy and terms items opening the in-app web page. Each test starts with a new signed-up user
 * who has no subscription, so a subscription appears only through a backend call or a restore that
 * the test makes. nextStarted consumes one started intent per call, so each click is followed by
 * exactly one read.
 */
package com.evbevik.grammarfix.android

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.StandInStore
import com.evbevik.grammarfix.android.common.CommonWebViewActivity
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PromptsHelper
import com.evbevik.grammarfix.android.helper.SettingHelper
import com.evbevik.grammarfix.android.pages.PaymentActivity
import com.evbevik.grammarfix.android.pages.PaymentPreActivity
import com.evbevik.grammarfix.android.utils.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter rather than a stored value, so it always returns the activity of the latest
     * controller.
     */
    private val home get() = controller.get()

    @Before
    fun setUp() {
        setUpDevice()
        signUp()
    }

    /** Home with its Settings tab chosen, once the settings page has refreshed the user. */
    private fun openSettings() {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.findViewById<View>(R.id.tab_setting).performClick()
        drainUntil {
            // The tab's view must exist, and no dialog, such as a loading dialog, may still be
            // showing.
            home.findViewById<View>(R.id.version_info) != null && ShadowDialog.getShownDialogs().none { it.isShowing }
        }
    }

    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = home.findViewById<View>(id).performClick()

    @Test
    fun showsVersionAndUpgradeWithRestoreWithoutSubscription() {
        openSettings()
        assertEquals("1.1 (169)", text(R.id.version_info))
        assertEquals(home.getString(R.string.upgrade_plan), text(R.id.upgrade_plan))
        // Without a subscription, restore is offered.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.restore_purchase).visibility)
    }

    @Test
    fun upgradeOpensPaymentOrWithSubscriptionThePlanPage() {
        openSettings()
        click(R.id.upgrade_plan)
        assertEquals(PaymentActivity::class.java.name, nextStarted(home)?.component?.className)

        // Subscribed on the backend only: the page must refresh the user when it resumes.
        api().createSubscription(1, "grammarfix_plus_yearly:0").blockingGet()
        controller.pause().resume()
        // The label changes to the yearly plan only after the user has been fetched again, which
        // can take several looper passes.
        drainUntil { text(R.id.upgrade_plan) == home.getString(R.string.yearly_plus_plan) }
        assertEquals(home.getString(R.string.yearly_plus_plan), text(R.id.upgrade_plan))
        // Once the user is subscribed, restore is hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.restore_purchase).visibility)
        click(R.id.upgrade_plan)
        val preview = nextStarted(home)!!
        assertEquals(PaymentPreActivity::class.java.name, preview.component?.className)
        // Built from the recorded intent, so the plan page gets the same extras that the settings
        // page sent.
        val page = Robolectric.buildActivity(PaymentPreActivity::class.java, preview).setup().get()
        page.findViewById<View>(R.id.close_icon).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun restoreSendsNewestPurchaseAndShowsPlan() {
        // Set before the page opens, so that the restore's purchase query finds it.
        StandInStore.setPurchase("grammarfix_plus_monthly")
        openSettings()
        // Set to zero first, so that a non-zero id in the wait below shows that restore marked a
        // prompt, rather than an old value remaining.
        SettingHelper.setMarkedPromptId(0)
        click(R.id.restore_purchase)
        drainUntil { ShadowToast.getTextOfLatestToast() == home.getString(R.string.success) && SettingHelper.getMarkedPromptId() != 0 }
        assertEquals(home.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertEquals("grammarfix_plus_monthly", AccountHelper.getUserData()?.subscription?.plan?.storeProductId)
        assertEquals(home.getString(R.string.monthly_plus_plan), text(R.id.upgrade_plan))
        // Restore marks the first of the prompts saved on the device.
        assertEquals(PromptsHelper.getPromptsFromLocal()[0].id, SettingHelper.getMarkedPromptId())
    }

    @Test
    fun restoreWithoutPurchaseSaysNoPurchases() {
        openSettings()
        click(R.id.restore_purchase)
        drainUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } != null }
        // The message is read through Robolectric's shadow, because AlertDialog has no getter for
        // its message.
        assertEquals(home.getString(R.string.no_purchases), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // When no purchase is found, the saved user must still have no subscription.
        assertEquals(null, AccountHelper.getUserData()?.subscription)
    }

    @Test
    fun helpPrivacyAndTermsOpenWebPages() {
        openSettings()
        val pages = mapOf(
            R.id.help to "https://help.example/forms/feedback/",
            R.id.privacy_policy to Constant.PRIVACY_URL,
            R.id.terms_of_use to Constant.TERMS_URL
        )
        // Each item is checked against its own intent, since nextStarted consumes one intent per
        // call.
        for ((id, url) in pages) {
            click(id)
            val intent = nextStarted(home)!!
            assertEquals(CommonWebViewActivity::class.java.name, intent.component?.className)
            assertEquals(url, intent.getStringExtra("url"))
        }
    }
}
