/*
 * Lets callers hand RxJava subscriptions to a screen for disposal.
 */
package com.evbevik.grammarfix.android.base

import io.reactivex.disposables.Disposable

interface BaseRxUi: BaseUi{
    fun add(task: Disposable)
}
