package com.evbevik.grammarfix.android.ime

/**
 * A top-level constant, visible to every file in this package.
 */
const val MAX_LENGTH = 1000
