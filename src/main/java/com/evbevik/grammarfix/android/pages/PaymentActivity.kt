/*
 * Runs the subscription upgrade page: it loads plans from the server, matches them to Play Billing
 * subscription products, shows their prices, and lets the user buy or restore. Loading goes from
 * getPlanInfo to startConnectionIAB, then queryProductDetails, then tryGetProductInfo, which fills
 * in monthBean and yearBean. The continue button needs those fields to start a purchase. Purchase
 * results come back through onPurchasesUpdated and handlePurchase, which acknowledge the purchase
 * and then report its token to the server. The shared billingClient is assigned only after the
 * plan request returns, so every billing call depends on that step having run.
 */
package com.evbevik.grammarfix.android.pages

import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.evbevik.grammarfix.android.R
import com.evbevik.grammarfix.android.api.ChatgptApi
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.base.BaseUi
import com.evbevik.grammarfix.android.bean.Plan
import com.evbevik.grammarfix.android.databinding.AcPaymentBinding
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PaymentHelper
import com.evbevik.grammarfix.android.network.ApiService
import com.evbevik.grammarfix.android.network.ErrorAction2
import com.evbevik.grammarfix.android.utils.LogUtils
import com.evbevik.grammarfix.android.utils.apiCommon2
import com.evbevik.grammarfix.android.utils.formatMoney
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Currency

/**
 * 升级会员
 */
class PaymentActivity : BaseActivity(), PurchasesUpdatedListener {
    /**
     * Assigned only in startConnectionIAB; the restore button and the purchase callbacks use it,
     * so it must be set before either runs.
     */
    lateinit var billingClient: BillingClient
    lateinit var binding: AcPaymentBinding
    /**
     * Stays null until tryGetProductInfo succeeds, so tapping continue before then shows "Product
     * Not Found".
     */
    private var monthBean: ProductDetails? = null
    private var yearBean: ProductDetails? = null

    /**
     * The binding must be inflated and set as content before init, because init wires listeners
     * onto its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.closeIcon.setOnClickListener {
            finish()
        }
        // Restore reconnects the existing client and hands it to PaymentHelper. The lambda passed
        // to PaymentHelper shows a success toast and closes the page 800 ms later.
        binding.buttonRestore.setOnClickListener {
            showLoading(null, null)
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        PaymentHelper(this@PaymentActivity) {
                            showToast(getString(R.string.success))
                            binding.root.postDelayed({
                                finish()
                            }, 800)
                        }.queryPurchases(billingClient)
                    } else {
                        // A setup failure other than a disconnect only hides the spinner and shows
                        // no message.
                        hideLoading()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    hideLoading()
                    showError("Disconnected")
                }
            })
        }
        // The two plan rows act as a radio pair: selecting one row and its checkbox clears the
        // other. The continue button reads only yearlyPlanCt.isSelected.
        binding.yearlyPlanCt.setOnClickListener {
            it.isSelected = true
            binding.yearlyPlanCheckbox.isSelected = true
            binding.monthlyPlanCt.isSelected = false
            binding.monthlyPlanCheckbox.isSelected = false
        }
        binding.monthlyPlanCt.setOnClickListener {
            it.isSelected = true
            binding.monthlyPlanCheckbox.isSelected = true
            binding.yearlyPlanCt.isSelected = false
            binding.yearlyPlanCheckbox.isSelected = false
        }
        // Picks the product that matches the selected row. If that product has not loaded yet, it
        // shows an error and returns from the click listener without starting billing.
        binding.continueButton.setOnClickListener {
            val productInfo = if (binding.yearlyPlanCt.isSelected) {
                yearBean
            } else {
                monthBean
            } ?: kotlin.run {
                showError("Product Not Found")
                return@setOnClickListener
            }
            // Buys the first subscription offer of the product, which is the same offer whose
            // price tryGetProductInfo displays.
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productInfo)
                    .setOfferToken(productInfo.subscriptionOfferDetails!![0].offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            billingClient.launchBillingFlow(this, billingFlowParams)
        }
        // Runs the yearly listener so the yearly plan starts out selected.
        binding.yearlyPlanCt.callOnClick()
        getPlanInfo()
    }

    /**
     * The request is passed to add, and its success callback hands the plan list to the billing
     * setup.
     */
    private fun getPlanInfo() = add(
        ApiService.get().retrofit()
            .create(ChatgptApi::class.java)
            .getPlans().apiCommon2(this) {
                startConnectionIAB(it)
            }
    )

    /**
     * Builds a fresh client, with this activity as the purchase listener, every time plans arrive.
     * Product details are queried only after the setup reports OK.
     */
    private fun startConnectionIAB(plans: List<Plan>) {
        //Connect to iab
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails(plans)
                } else {
                    hideLoading()
                }
            }

            override fun onBillingServiceDisconnected() {
                hideLoading()
                showError("Disconnected")
            }
        })
    }

    /**
     * Asks for one SUBS product per server plan, matched by storeProductId.
     */
    private fun queryProductDetails(plans: List<Plan>) {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    plans.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.storeProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }
                )
                .build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An OK response with an empty list is treated as an error, because the page needs
                // both a yearly and a monthly product.
                if (productDetailsList.isNotEmpty()) {
                    tryGetProductInfo(productDetailsList, plans)
                } else {
                    hideLoading()
                    showError("No products found")
                }
            } else {
                hideLoading()
                showError("responseCode=${billingResult.responseCode}")
            }
        }
    }

    /**
     * Takes the yearly plan as the first one with isYearly set, and the monthly plan as the first
     * one without it. Each plan is paired with its store product by product ID. Any missing plan,
     * product, offer or pricing phase throws at a !!. An unknown currency code makes
     * Currency.getInstance throw. All of these are caught below and shown as an error message.
     */
    private fun tryGetProductInfo(storeProducts: List<ProductDetails>, ourProducts: List<Plan>) {
        try {
            val yearPlan = ourProducts.firstOrNull { it.isYearly }!!
            val yearProduct = storeProducts.firstOrNull { it.productId == yearPlan.storeProductId }!!
            val subscriptionOfferDetails = yearProduct.subscriptionOfferDetails!![0]
            val pricingPhase = subscriptionOfferDetails.pricingPhases.pricingPhaseList[0]
            val yearPriceTxt = pricingPhase.formattedPrice
            // Doubles the yearly price to make the struck-through figure. For example, 29_990_000
            // micros becomes 59_980_000. The Long division by 1_000_000 then gives 59, which
            // formatMoney formats after the currency symbol.
            val yearOriginalPriceTxt = 2.let {// half of origin price
                val priceAmountMicros = pricingPhase.priceAmountMicros * it
                Currency.getInstance(pricingPhase.priceCurrencyCode).symbol +
                        formatMoney((priceAmountMicros / 1000000).toFloat())
            }

            val monthPlan = ourProducts.firstOrNull { !it.isYearly }!!
            val monthProduct = storeProducts.firstOrNull { it.productId == monthPlan.storeProductId }!!
            val subscriptionOfferDetailsMonth = monthProduct.subscriptionOfferDetails!![0]
            val pricingPhaseMonth = subscriptionOfferDetailsMonth.pricingPhases.pricingPhaseList[0]
            val priceTxtMonth = pricingPhaseMonth.formattedPrice

            // post runs the view updates on the UI thread, whatever thread the billing callback
            // arrived on.
            binding.root.post {
                hideLoading()
                binding.yearlyPlanName.text = yearProduct.name
                binding.yearlyPlanPrice.text = yearPriceTxt
                binding.yearlyPlanPriceOriginal.text = yearOriginalPriceTxt
                binding.monthlyPlanName.text = monthProduct.name
                binding.monthlyPlanPrice.text = priceTxtMonth
            }

            // These are set only after every lookup above has succeeded, so the continue button
            // never sees a half-filled pair.
            yearBean = yearProduct
            monthBean = monthProduct
        } catch (e: Exception) {
            e.printStackTrace()
            showError(e.message)
            hideLoading()
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Only the first purchase in the list is processed.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.firstOrNull()?.let { handlePurchase(it) }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            showToast("Canceled")
        } else {
            LogUtils.v("billingResult.responseCode=${billingResult.responseCode}")
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Purchases in any other state, such as pending, are ignored here.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            showLoading(null, null)
            // An unacknowledged purchase is acknowledged first, and its token is sent to the
            // server only if that succeeds. An already acknowledged purchase goes straight to the
            // server.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                    if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                        sendPurchaseToken2Server(purchase.purchaseToken)
                    } else {
                        hideLoading()
                    }
                }
            } else {
                sendPurchaseToken2Server(purchase.purchaseToken)
            }
        }
    }

    /**
     * The request runs on the IO scheduler, and its result is handled on the main thread. On
     * success, the returned subscription is written into the saved user data, if any exists, and
     * the page closes 800 ms after the toast. Errors go to ErrorAction2.
     */
    private fun sendPurchaseToken2Server(token: String) {
        ApiService.get().retrofit()
            .create(ChatgptApi::class.java)
            .createSubscription(1, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoading()
                showToast(getString(R.string.success))
                AccountHelper.getUserData()?.let { u ->
                    u.subscription = it
                    AccountHelper.saveUserData(u)
                }
                binding.root.postDelayed({
                    finish()
                }, 800)
            }, ErrorAction2(this))
    }
}

/**
 * Opens this page for a result, using the caller's request code.
 */
fun toPaymentPage(ui: BaseUi, req: Int) {
    ui.startActivityForResult(Intent(ui.mContext, PaymentActivity::class.java), req)
}
