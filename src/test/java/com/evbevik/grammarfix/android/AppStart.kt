/*
 * Walks the app's startup as a chain of activities. Each started activity is built and set up, and
 * the looper is drained until it starts another activity or finishes. Its visible texts, and those
 * of any dialog still showing, are then printed. The next explicit intent feeds the following
 * round, and the walk ends when no further activity with a component is started.
 */
package com.evbevik.grammarfix.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The app's start under Robolectric, run by name only: mvn -q test -Dtest=AppStart
 * It starts the backend stand-in, launches the manifest's launcher activity, drains the main
 * looper until the startup calls are done and prints each activity started and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        pointAppAtBackend()
        val app = RuntimeEnvironment.getApplication()
        // A package without a launcher activity gives null here, and nothing is printed.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            println("Started ${type.simpleName}")
            var next: Intent? = null
            // Stops early once an activity start is recorded or the activity is finishing. If
            // neither happens before 5_000, next stays null and the walk ends.
            drainUntil(5_000) {
                next = shadowOf(activity).nextStartedActivity
                next != null || activity.isFinishing
            }
            texts(activity.window.decorView).forEach { println("  shows: $it") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                texts(dialog.window!!.decorView).forEach { println("  dialog shows: $it") }
            }
            // Implicit intents, such as a settings action, have no component, so the walk stops
            // there instead of failing in Class.forName.
            intent = next?.takeIf { it.component != null }
        }
    }

    /**
     * Depth-first over the view tree. An invisible or gone view hides its whole subtree, and blank
     * texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
