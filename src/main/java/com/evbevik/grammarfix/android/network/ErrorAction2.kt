/*
 * ErrorAction that reports a failed request on a BaseErrorUi. exit defaults to false, so a plain
 * error display is the default case.
 */
package com.evbevik.grammarfix.android.network

import com.evbevik.grammarfix.android.base.BaseErrorUi

/**
 * Hides the screen's loading dialog and shows the error's message; with exit, the screen closes
 * once the user acknowledges it.
 */
class ErrorAction2(private val ui: BaseErrorUi, private val exit: Boolean = false) : ErrorAction() {

    override fun handle(message: Message) {
        // Runs before both branches, so loading is dismissed before either kind of error appears.
        ui.hideLoading()
        if (exit) {
            ui.showErrorWithExit(message.message)
        } else {
            ui.showError(message.message)
        }
    }
}
