/*
 * Hands each request down the chain unchanged and returns the chain's response as it is.
 */
package com.evbevik.grammarfix.android.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stand-in: nothing in the app names a cipher, key or header for this step, and the backend here
 * is a stand-in, so the request is handed on unchanged.
 */
class EncryptionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
