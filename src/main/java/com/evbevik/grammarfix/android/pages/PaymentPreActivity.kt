/*
 * Shows a screen whose close icon simply finishes it, plus a top-level helper that opens that
 * screen for a result using the request code the caller passes in.
 */
package com.evbevik.grammarfix.android.pages

import android.content.Intent
import android.os.Bundle
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.base.BaseUi
import com.evbevik.grammarfix.android.databinding.AcPaymentPreBinding

class PaymentPreActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the click listener can run.
     */
    private lateinit var binding: AcPaymentPreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcPaymentPreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeIcon.setOnClickListener {
            finish()
        }
    }
}

fun toPaymentPreviewPage(ui: BaseUi, req: Int) {
    ui.startActivityForResult(Intent(ui.mContext, PaymentPreActivity::class.java), req)
}
