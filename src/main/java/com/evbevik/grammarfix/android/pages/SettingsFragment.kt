/*
 * Drives the settings tab, which shows the version text, help, privacy and terms pages, and a plan
 * button. The plan button's label and the restore button's visibility both follow the subscription
 * in the cached user data. Each resume refetches user info when the user is logged in, stores it
 * and redraws that state. The plan button opens the preview screen with request code 0 for
 * subscribers and toPaymentPage with request code 1 for everyone else. Restore builds a new
 * billing client and, on its first OK setup callback, passes it to PaymentHelper, whose completion
 * shows a toast and redraws.
 */
package com.evbevik.grammarfix.android.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.evbevik.grammarfix.android.BuildConfig
import com.evbevik.grammarfix.android.R
import com.evbevik.grammarfix.android.api.ChatgptApi
import com.evbevik.grammarfix.android.base.BaseFragment
import com.evbevik.grammarfix.android.common.CommonWebViewActivity
import com.evbevik.grammarfix.android.databinding.TabSettingsBinding
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PaymentHelper
import com.evbevik.grammarfix.android.network.ApiService
import com.evbevik.grammarfix.android.network.ErrorAction2
import com.evbevik.grammarfix.android.utils.Constant
import com.evbevik.grammarfix.android.utils.apiCommon
import io.reactivex.android.schedulers.AndroidSchedulers

class SettingsFragment : BaseFragment() {
    private lateinit var binding: TabSettingsBinding
    /**
     * Rebuilt on every restore attempt, and the previous client's connection is ended first so
     * that only the newest one stays connected.
     */
    private var billingClient: BillingClient? = null
    // Handles only the first billing setup callback per restore attempt
    private var ignoreCallback: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.versionInfo.text = getString(R.string.version_info, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        showCurrentSubscription()
        binding.upgradePlan.setOnClickListener {
            toPaymentPage()
        }
        binding.restorePurchase.setOnClickListener {
            // Cleared before each attempt so the new client's setup result is handled and not
            // mistaken for an earlier attempt's.
            ignoreCallback = false
            checkRestorePurchase()
        }
        binding.help.setOnClickListener {
            CommonWebViewActivity.previewUrl(this, "https://help.example/forms/feedback/", false)
        }
        binding.privacyPolicy.setOnClickListener {
            CommonWebViewActivity.previewUrl(this, Constant.PRIVACY_URL, false)
        }
        binding.termsOfUse.setOnClickListener {
            CommonWebViewActivity.previewUrl(this, Constant.TERMS_URL, false)
        }
    }

    /**
     * Runs at view setup, after a successful refresh and after a restore. mContext!! throws if the
     * fragment's context is null.
     */
    fun showCurrentSubscription() {
        AccountHelper.getUserData()?.subscription?.let {
            binding.upgradePlan.text = it.plan.getShowName(mContext!!)
            binding.restorePurchase.visibility = View.GONE
        } ?: run {
            binding.upgradePlan.setText(R.string.upgrade_plan)
            binding.restorePurchase.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUser()
    }

    private fun refreshUser() {
        if (AccountHelper.isLoggedIn()) {
            // Results are observed on the main thread because the success handler updates views.
            // Failures go to ErrorAction2.
            ApiService.get().retrofit().create(ChatgptApi::class.java).getUserInfo().apiCommon(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    AccountHelper.saveUserData(it)
                    showCurrentSubscription()
                }, ErrorAction2(this))
        }
    }

    /**
     * The subscription check happens at click time, so it uses whatever the last refresh saved.
     */
    private fun toPaymentPage() {
        AccountHelper.getUserData()?.subscription?.let {
            toPaymentPreviewPage(this, 0)
        } ?: run {
            toPaymentPage(this, 1)
        }
    }

    private fun checkRestorePurchase() {
        // Nothing to restore for a subscriber, and showCurrentSubscription already hides the
        // restore button in that state.
        if (AccountHelper.getUserData()?.subscription != null) return
        showLoading(null, null)
        billingClient?.endConnection()
        billingClient =
            BillingClient.newBuilder(requireContext()).enablePendingPurchases().setListener { _, _ -> }.build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            // A dropped connection only clears the loading state, and no reconnect is attempted
            // here.
            override fun onBillingServiceDisconnected() {
                hideLoading()
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // For example, after an OK setup the flag becomes true, so any repeated setup
                // callback is dropped until the user taps restore again.
                if (ignoreCallback) return
                ignoreCallback = true
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    PaymentHelper(this@SettingsFragment) {
                        showToast(getString(R.string.success))
                        showCurrentSubscription()
                    }.queryPurchases(billingClient!!)
                } else {
                    // A setup that is not OK only clears the loading state and shows no message.
                    hideLoading()
                }
            }
        })
    }
}
