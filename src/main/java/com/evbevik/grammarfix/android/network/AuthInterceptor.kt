/*
 * OkHttp interceptor that rebuilds each outgoing request with fixed headers before handing it down
 * the chain.
 */
package com.evbevik.grammarfix.android.network

import com.evbevik.grammarfix.android.BuildConfig
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.utils.getUserAgent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds Accept and User-Agent to every request and, unless withoutToken is set, the stored user's
 * token as a Bearer Authorization header.
 */
class AuthInterceptor(private val withoutToken: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under the same name, so these headers never
        // appear twice.
        val builder = chain.request().newBuilder()
            .header("Accept", BuildConfig.API_ACCEPT)
            .header("User-Agent", getUserAgent())
        if (!withoutToken) {
            // With no stored user data or a null token, the request goes out without Authorization
            // instead of failing.
            AccountHelper.getUserData()?.token?.let {
                builder.header("Authorization", "Bearer $it")
            }
        }
        return chain.proceed(builder.build())
    }
}
