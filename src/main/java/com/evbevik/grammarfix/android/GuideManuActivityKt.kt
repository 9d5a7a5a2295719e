/*
 * Opens GuideManuActivity using the given UiSupport's context and startActivity.
 */
@file:JvmName("GuideManuActivityKt")

package com.evbevik.grammarfix.android

import android.content.Intent
import com.evbevik.grammarfix.android.base.UiSupport

fun startGuideManu(ui: UiSupport) {
   ui.startActivity(Intent(ui.mContext, GuideManuActivity::class.java))
}
