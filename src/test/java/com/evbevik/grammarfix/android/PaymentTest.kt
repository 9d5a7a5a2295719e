/*
 * Drives PaymentActivity under Robolectric against the test backend and StandInStore. It checks
 * the two plans and which one is selected, the alert when the store has no products, and a
 * purchase or a restore ending with the subscription saved and the page finished. It also covers a
 * cancelled purchase and the loading dialog closing with the page. Store answers and network
 * replies reach the page through the main looper, so each step waits in drainUntil before
 * asserting. Products or a purchase must be registered before openPage, so that the page's first
 * queries see them.
 */
package com.evbevik.grammarfix.android

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.StandInStore
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.pages.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class PaymentTest {
    private lateinit var page: PaymentActivity
    private lateinit var controller: ActivityController<PaymentActivity>

    @Before
    fun setUp() {
        setUpDevice()
        signUp()
    }

    private fun registerProducts() {
        // Prices are in micros: 29_990_000 shows as $29.99 once the store divides it by 1,000,000
        // and formats it in US style.
        StandInStore.registerProduct("grammarfix_plus_yearly", "Plus yearly", 29_990_000, "USD")
        StandInStore.registerProduct("grammarfix_plus_monthly", "Plus monthly", 4_990_000, "USD")
    }

    private fun openPage() {
        controller = Robolectric.buildActivity(PaymentActivity::class.java).setup()
        page = controller.get()
        // The monthly price is filled in only after the store's product query has answered, so a
        // non-empty price means the page has loaded.
        drainUntil { text(R.id.monthly_plan_price).isNotEmpty() }
    }

    private fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun view(id: Int) = page.findViewById<View>(id)

    @Test
    fun showsBothPlansWithPricesAndYearlyChosenFirst() {
        registerProducts()
        openPage()
        assertEquals("Plus yearly", text(R.id.yearly_plan_name))
        assertEquals("$29.99", text(R.id.yearly_plan_price))
        assertEquals("$59", text(R.id.yearly_plan_price_original))
        assertEquals("Plus monthly", text(R.id.monthly_plan_name))
        assertEquals("$4.99", text(R.id.monthly_plan_price))
        // The yearly plan starts selected, and both its row and its checkbox are marked.
        assertTrue(view(R.id.yearly_plan_ct).isSelected && view(R.id.yearly_plan_checkbox).isSelected)

        // Clicking the monthly row must move the selection, so that exactly one plan stays marked.
        view(R.id.monthly_plan_ct).performClick()
        assertTrue(view(R.id.monthly_plan_ct).isSelected && view(R.id.monthly_plan_checkbox).isSelected)
        assertFalse(view(R.id.yearly_plan_ct).isSelected || view(R.id.yearly_plan_checkbox).isSelected)
    }

    @Test
    fun storeWithoutProductsReportsNone() {
        // No products are registered here, so openPage's wait for a price would never end; the
        // test waits for the alert instead.
        page = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        drainUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message } != null }
        assertEquals("No products found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    @Test
    fun continueWithPurchaseAcknowledgesSendsAndCloses() {
        registerProducts()
        // With a purchase set, the store's billing flow answers with that purchase instead of a
        // cancellation.
        StandInStore.setPurchase("grammarfix_plus_yearly")
        openPage()
        view(R.id.continue_button).performClick()
        drainUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals(page.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertEquals("grammarfix_plus_yearly", AccountHelper.getUserData()?.subscription?.plan?.storeProductId)
        // This is read straight from the backend, so it checks what the page sent and not only
        // what it saved locally.
        assertEquals(5000, api().getUserInfo().blockingGet().remaining_usage_quota)
        var acknowledged = false
        // Every client reads the same StandInStore.purchase, so a second client sees whether the
        // page acknowledged the purchase.
        BillingClient.newBuilder(page).build().queryPurchasesAsync(QueryPurchasesParams.newBuilder().build()) { _, p ->
            acknowledged = p[0].isAcknowledged
        }
        drainUntil { acknowledged }
        assertTrue(acknowledged)
    }

    @Test
    fun continueWithoutPurchaseIsCanceled() {
        registerProducts()
        openPage()
        view(R.id.continue_button).performClick()
        // No purchase is set, so the billing flow reports that the user cancelled, and the page
        // must stay open.
        drainUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Canceled", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }

    @Test
    fun restoreOnPaymentPageRestoresAndCloses() {
        registerProducts()
        StandInStore.setPurchase("grammarfix_plus_monthly")
        openPage()
        view(R.id.button_restore).performClick()
        drainUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals("grammarfix_plus_monthly", AccountHelper.getUserData()?.subscription?.plan?.storeProductId)
    }

    @Test
    fun closingWhileLoadingDismissesTheLoadingDialog() {
        registerProducts()
        openPage()
        view(R.id.button_restore).performClick()
        // This is taken right after the click, before the looper has run, so the restore is still
        // in progress.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        view(R.id.close_icon).performClick()
        // Robolectric does not tear down a finishing activity by itself, so the lifecycle is
        // driven to destroy to reach the page's cleanup.
        controller.pause().stop().destroy()
        assertFalse(loading.isShowing)
    }
}
