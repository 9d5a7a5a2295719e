/*
 * Runs once at process start. It stores the application context for static access and configures
 * the shared ApiService from build-config values before any activity makes a request.
 */
package com.evbevik.grammarfix.android.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.evbevik.grammarfix.android.BuildConfig
import com.evbevik.grammarfix.android.network.ApiService

@SuppressLint("StaticFieldLeak")
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        mAppContext = this.applicationContext
        ApiService.Builder()
            .accept(BuildConfig.API_ACCEPT)
            .baseUrl(BuildConfig.BASE_URL)
            .networkDebug(false)
            .build()
    }

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var mAppContext: Context
        fun appContext(): Context {
            return mAppContext
        }
    }
}
