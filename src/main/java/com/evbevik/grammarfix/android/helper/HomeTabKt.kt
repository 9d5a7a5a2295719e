/*
 * Maps a position back to a tab; any index other than 0, such as -1 or 5, yields SETTINGS.
 */
@file:JvmName("HomeTabKt")

package com.evbevik.grammarfix.android.helper

fun fromIndex(index: Int): HomeTab {
    return if (index == 0) {
        HomeTab.HOME
    } else {
        HomeTab.SETTINGS
    }
}
