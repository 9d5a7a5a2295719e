/*
 * Links a dialog's cancel event to an RxJava task: cancelling disposes the task, then dismisses
 * the dialog.
 */
package com.evbevik.grammarfix.android.base

import android.content.DialogInterface
import io.reactivex.disposables.Disposable

class CancelSupport(private val disposable: Disposable) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        disposable.dispose()
        dialog.dismiss()
    }
}
