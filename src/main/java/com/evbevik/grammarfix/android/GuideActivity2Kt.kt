/*
 * Opens GuideActivity2 using the given UiSupport's context and startActivity.
 */
@file:JvmName("GuideActivity2Kt")

package com.evbevik.grammarfix.android

import android.content.Intent
import com.evbevik.grammarfix.android.base.UiSupport

fun startGuide2(ui: UiSupport) {
    ui.startActivity(Intent(ui.mContext, GuideActivity2::class.java))
}
