package com.evbevik.grammarfix.android

import android.os.Looper
import com.evbevik.grammarfix.android.network.ApiService
import com.evbevik.grammarfix.stub.BackendStandIn
import org.robolectric.Shadows.shadowOf

/** One backend stand-in for the whole test JVM, since ApiService keeps its first base URL. */
object TestBackend {
    val server: BackendStandIn by lazy { BackendStandIn().start() }
}

/** Points the app's ApiService at the stand-in; call after the application has started. */
fun pointAppAtBackend() {
    ApiService.Builder().baseUrl(TestBackend.server.url).build()
}

/** Runs the main looper until done() holds or the deadline passes; returns done(). */
fun drainUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() > deadline) return false
        Thread.sleep(10)
    }
}
