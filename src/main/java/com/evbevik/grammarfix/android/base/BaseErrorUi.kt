/*
 * Contract for the loading dialog, error dialogs and toasts; every message may be null.
 */
package com.evbevik.grammarfix.android.base

import io.reactivex.disposables.Disposable

interface BaseErrorUi: BaseUi {

    fun showLoading(message: String?, disposable: Disposable?)

    fun hideLoading()

    fun showError(message: String?)

    fun showErrorWithExit(message: String?)

    fun showToast(message: String?)
}
