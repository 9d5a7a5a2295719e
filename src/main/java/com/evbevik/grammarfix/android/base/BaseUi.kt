/*
 * Screen contract whose launch methods match Activity's and Fragment's own signatures.
 */
package com.evbevik.grammarfix.android.base

import android.content.Context
import android.content.Intent

interface BaseUi {

    val mContext: Context?

    fun startActivity(intent: Intent)

    fun startActivityForResult(intent: Intent, req: Int)
}
