/*
 * Shared helpers for the Robolectric tests. They point the app's ApiService at one test backend,
 * reset StandInStore and the system keyboard settings, and create users and subscriptions through
 * the app's own API interface. They also wait on the main looper for asynchronous work.
 * setUpDevice must run first in each test, because the API helpers use whatever base URL
 * ApiService holds.
 */
package com.evbevik.grammarfix.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.android.billingclient.api.StandInStore
import com.evbevik.grammarfix.android.api.ChatgptApi
import com.evbevik.grammarfix.android.bean.User
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PromptsHelper
import com.evbevik.grammarfix.android.network.ApiService
import com.evbevik.grammarfix.stub.BackendStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One backend stand-in for the whole test JVM, since ApiService keeps its first base URL. */
object TestBackend {
    /**
     * lazy starts the server on first use and never again, so a test that stops the server must
     * start it again.
     */
    val server: BackendStandIn by lazy { BackendStandIn().start() }
}

const val KEYBOARD_ID = "com.madv.android.grammarfix/com.evbevik.grammarfix.android.ime.FastInputIME"
/**
 * Both ids are component names in the form Settings.Secure stores them: the package, a slash, then
 * the class.
 */
const val OTHER_KEYBOARD_ID = "com.android.inputmethod.latin/.LatinIME"

/** Points the app's ApiService at the stand-in; call after the application has started. */
fun pointAppAtBackend() {
    ApiService.Builder().baseUrl(TestBackend.server.url).build()
}

/** A device as the tests find it: the backend reachable, an empty store, another keyboard on. */
fun setUpDevice() {
    pointAppAtBackend()
    StandInStore.reset()
    // The same other keyboard is both the only enabled one and the default, so the app's own
    // keyboard is neither.
    setKeyboards(OTHER_KEYBOARD_ID, OTHER_KEYBOARD_ID)
}

/** Writes the enabled and default input methods as the system does. */
fun setKeyboards(enabled: String, default: String?) {
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    Settings.Secure.putString(resolver, Settings.Secure.ENABLED_INPUT_METHODS, enabled)
    Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, default)
}

/**
 * Builds a new API object on each call from ApiService's current Retrofit, so it uses the current
 * base URL.
 */
fun api(): ChatgptApi = ApiService.get().retrofit().create(ChatgptApi::class.java)

/** A new user on the backend, saved with its prompts as the app's start saves them. */
fun signUp(): User {
    val user = api().createUser("UTC").blockingGet()
    AccountHelper.saveUserData(user)
    PromptsHelper.savePrompts2Local(api().getPrompts().blockingGet())
    return user
}

/** The test's own subscription call to the backend; the refreshed user is saved. */
fun subscribe(slug: String = "grammarfix_plus_yearly") {
    api().createSubscription(1, "$slug:0").blockingGet()
    // Fetched again after subscribing, so the saved user holds the subscription that the backend
    // now reports.
    AccountHelper.saveUserData(api().getUserInfo().blockingGet())
}

/** Runs the main looper, its clock moving on, until done() holds or the deadline passes. */
fun drainUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Robolectric's main looper is paused, so posted work runs only when the looper is idled.
        // Each pass moves the looper clock 10 ms and runs whatever is due, so a task delayed 50 ms
        // needs five passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return true
        // The deadline is in wall-clock time, so the default 10_000 gives about 10 s of real
        // waiting. The helper returns false instead of throwing, and the caller decides what to
        // do.
        if (System.currentTimeMillis() > deadline) return false
        // A short real sleep lets background threads, such as network calls, make progress between
        // passes.
        Thread.sleep(5)
    }
}

/** The next activity that this one started, waiting for it. */
fun nextStarted(activity: Activity): Intent? {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so the intent is kept in next, since the
    // lambda can only return a Boolean.
    drainUntil { shadowOf(activity).nextStartedActivity.also { next = it } != null }
    return next
}
