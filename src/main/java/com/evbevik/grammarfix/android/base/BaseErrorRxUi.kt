/*
 * Combines the error and loading calls with task registration.
 */
package com.evbevik.grammarfix.android.base

interface BaseErrorRxUi: BaseErrorUi, BaseRxUi {
}
