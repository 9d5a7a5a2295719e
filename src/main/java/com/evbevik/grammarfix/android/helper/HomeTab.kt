/*
 * Pairs each home tab with a fixed position: HOME is 0 and SETTINGS is 1.
 */
package com.evbevik.grammarfix.android.helper

enum class HomeTab {
    HOME,
    SETTINGS;

    fun toIndex(): Int {
        return when (this) {
            HOME -> 0
            SETTINGS -> 1
        }
    }
}
