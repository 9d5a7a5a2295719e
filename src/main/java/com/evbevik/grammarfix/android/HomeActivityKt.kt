/*
 * Starts HomeActivity in a fresh task, clearing the current one so Back cannot return to the guide
 * screens.
 */
@file:JvmName("HomeActivityKt")

package com.evbevik.grammarfix.android

import android.content.Intent
import com.evbevik.grammarfix.android.base.UiSupport

fun startHome(ui: UiSupport) {
    val intent = Intent(ui.mContext, HomeActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    ui.startActivity(intent)
}
