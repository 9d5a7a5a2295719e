/*
 * dL forwards to Log.d under the tag the caller passes, and v logs at verbose level. Neither adds
 * any formatting or filtering of its own.
 */
package com.evbevik.grammarfix.android.utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log. v logs under this object's own tag.
 */
object LogUtils {
    private const val TAG = "GrammarFix"

    fun dL(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun v(msg: String) {
        Log.v(TAG, msg)
    }
}
