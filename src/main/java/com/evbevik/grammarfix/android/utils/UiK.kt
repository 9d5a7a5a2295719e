/*
 * Device and format helpers: picking a vibrator by API level for a short tick, checking whether
 * this app's input method is enabled or default through secure settings, Jackson JSON conversion
 * that logs failures and returns null, money formatting, a User-Agent string, and dp-to-pixel and
 * screen-width lookups. Every function is stateless and each call creates its own ObjectMapper or
 * DecimalFormat.
 */
package com.evbevik.grammarfix.android.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import com.evbevik.grammarfix.android.BuildConfig
import com.fasterxml.jackson.databind.ObjectMapper
import java.text.DecimalFormat
import java.util.Locale

private fun getVibrator(context: Context): Vibrator? {
    var vibrator: Vibrator? = null
    // API 31 and above fetch the default vibrator through VibratorManager; older levels use the
    // deprecated vibrator service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        vibrator =
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
    return vibrator
}

fun performVibration4Tick(context: Context) {
    val vibrator = getVibrator(context) ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // A 30 ms pulse at amplitude 80 on the 1 to 255 scale.
        vibrator.vibrate(VibrationEffect.createOneShot(30, 80))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(30)
    }
}

fun isKeyboardAdded(context: Context): Boolean {
    val enabledInput = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ENABLED_INPUT_METHODS
    )
    if (enabledInput != null) {
        // The setting is a colon-separated list of input method ids; matching is by substring.
        for (inputMethodId in enabledInput.split(":")) {
            if (inputMethodId.contains("com.madv.android.grammarfix")) {
                return true
            }
        }
    }
    return false
}

fun isKeyboardSetDefault(context: Context): Boolean {
    val defaultInputMethod = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.DEFAULT_INPUT_METHOD
    )
    // A null setting yields false.
    return defaultInputMethod?.contains("com.madv.android.grammarfix") == true
}

fun object2Json(obj: Any?): String? {
    if (obj == null) {
        return null
    }
    var body: String? = null
    try {
        body = ObjectMapper().writeValueAsString(obj)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Serialization failures are logged and give null.
    return body
}

fun <T> json2Object(json: String?, classOfT: Class<T>): T? {
    try {
        // Any exception, such as malformed JSON or a null string, is logged and gives null.
        return ObjectMapper().readValue(json, classOfT)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun formatMoney(f: Float): String {
    // Keeps at most two decimals and drops trailing zeros: 3.50f gives "3.5", 2.0f gives "2", and
    // the separator follows the default locale.
    return DecimalFormat("#.##").format(f)
}

fun getUserAgent(): String {
    return "com.madv.android.grammarfix/${BuildConfig.VERSION_NAME} (Android ${Build.VERSION.RELEASE}; ${Locale.getDefault().language}_${Locale.getDefault().country}; ${Build.MODEL}; Build/${Build.ID})"
}

fun dp2px(context: Context, dp: Int): Int = dp2px(context, dp.toFloat())

fun dp2px(context: Context, dp: Float): Int {
    // Adding 0.5 before truncating rounds positive values: 10 dp at density 2.75 gives 27.5 + 0.5,
    // which becomes 28.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}
