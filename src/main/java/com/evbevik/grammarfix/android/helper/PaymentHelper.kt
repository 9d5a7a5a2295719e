/*
 * Restores a subscription from Play purchases. queryPurchases picks the newest subscription
 * purchase, handlePurchase acknowledges it if needed, and its token is then sent to the backend.
 * The user the backend returns is saved before the caller's success callback runs, and then the
 * prompt list is refreshed. Each step runs inside the callback of the step before it. The UI host
 * passed in supplies the loading, error and string calls, and the restore request is handed to it
 * through add.
 */
package com.evbevik.grammarfix.android.helper

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.evbevik.grammarfix.android.R
import com.evbevik.grammarfix.android.api.ChatgptApi
import com.evbevik.grammarfix.android.base.UiSupport
import com.evbevik.grammarfix.android.network.ApiService
import com.evbevik.grammarfix.android.network.ErrorAction2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentHelper(
    private val context: UiSupport,
    private val successCallback: () -> Unit
) {

    /**
     * This class only ever hides loading and never shows it, so the caller must show it before
     * calling this.
     */
    fun queryPurchases(billingClient: BillingClient) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // if no purchases, show error
                if (purchases.isEmpty()) {
                    context.hideLoading()
                    context.showError(context.getString(R.string.no_purchases))
                } else {
                    // fetch the purchase with latest timestamp
                    val purchase = purchases.maxBy { it.purchaseTime }
                    // Only the newest purchase is handled: with purchase times 100 and 200, the
                    // one at 200 is used and the older one is ignored.
                    handlePurchase(purchase, billingClient)
                }
            } else {
                // A failed query hides loading without showing any error message.
                context.hideLoading()
            }
        }
    }

    private fun handlePurchase(purchase: Purchase, billingClient: BillingClient) {
        // if the purchase is not in purchased state, hide loading and show error
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // if the purchase is not acknowledged yet, acknowledge it first
            // and send the purchaseToken to our backend once that succeeds
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                // The token is sent only after the acknowledgement succeeds; a failed
                // acknowledgement just hides loading and shows no message.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                        sendPurchaseToken2Server(purchase.purchaseToken)
                    } else {
                        context.hideLoading()
                    }
                }
            } else {
                sendPurchaseToken2Server(purchase.purchaseToken)
            }

        } else {
            context.hideLoading()
            context.showError(context.getString(R.string.no_purchases))
        }
    }

    private fun sendPurchaseToken2Server(token: String) {
        val disposable = ApiService.get().retrofit().create(ChatgptApi::class.java)
            .restoreSubscription(1, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                context.hideLoading()
                // The backend reply becomes the stored user, so isLoggedIn and the quota checks
                // reflect the restored subscription before the callback runs.
                AccountHelper.saveUserData(it)
                successCallback()

                // also fetch prompts after restoring
                getPrompts()
            }, ErrorAction2(context))

        context.add(disposable)
    }

    private fun getPrompts() {
        ApiService.get().retrofit().create(ChatgptApi::class.java)
            .getPrompts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This replaces the whole local list with the server's, so prompts added or
                // deleted locally are overwritten.
                PromptsHelper.savePrompts2Local(it)
                // read from prompts and set default prompt id
                SettingHelper.setMarkedPromptId(it[0].id)

            }, ErrorAction2(context))
    }
}
