/*
 * Opens GuideActivity1 using the given UiSupport's context and startActivity.
 */
@file:JvmName("GuideActivity1Kt")

package com.evbevik.grammarfix.android

import android.content.Intent
import com.evbevik.grammarfix.android.base.UiSupport

fun startGuide1(ui: UiSupport) {
    ui.startActivity(Intent(ui.mContext, GuideActivity1::class.java))
}
