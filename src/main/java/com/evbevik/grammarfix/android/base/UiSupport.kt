/*
 * Full screen contract, adding the string lookup that Context and Fragment already provide.
 */
package com.evbevik.grammarfix.android.base

interface UiSupport : BaseErrorRxUi {

    fun getString(resId: Int): String
}
