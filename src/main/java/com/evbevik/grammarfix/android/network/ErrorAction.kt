/*
 * Base RxJava error consumer: subclasses implement handle and get the Message that Message.handle
 * builds from the Throwable, never the raw error.
 */
package com.evbevik.grammarfix.android.network

import io.reactivex.functions.Consumer

/**
 * Turns any error of a request into a Message and hands it to handle.
 */
abstract class ErrorAction : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        handle(Message.handle(error))
    }

    abstract fun handle(message: Message)
}
