package com.evbevik.grammarfix.android.pages

import android.content.Intent
import com.evbevik.grammarfix.android.base.BaseUi

/**
 * Opens the payment page; its result returns under request code req.
 */
fun toPaymentPage(ui: BaseUi, req: Int) {
    ui.startActivityForResult(Intent(ui.mContext, PaymentActivity::class.java), req)
}
