/*
 * Walks the user through enabling the keyboard while a guide video loops. One button opens the
 * system input method settings, and another opens the manual guide. Each time the window regains
 * focus, for example after returning from settings, the keyboard state is checked. The flow then
 * moves on to home or to GuideActivity2.
 */
package com.evbevik.grammarfix.android

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.databinding.ActivityGuide1Binding
import com.evbevik.grammarfix.android.utils.isKeyboardAdded
import com.evbevik.grammarfix.android.utils.isKeyboardSetDefault

class GuideActivity1 : BaseActivity() {
    private lateinit var binding: ActivityGuide1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGuide1Binding.inflate(layoutInflater)
        setTransparentStatusBar(binding.root)
        setContentView(binding.root)

        binding.addGrammarfixKeyboard.setOnClickListener {
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }

        binding.havingTrouble.setOnClickListener {
            startGuideManu(this)
        }

        val videoPath = Uri.parse("android.resource://$packageName/raw/${R.raw.guide_auto}")
        binding.guide1Video.setVideoURI(videoPath)
        binding.guide1Video.start()

        // Loop the guide video
        binding.guide1Video.setOnCompletionListener {
            binding.guide1Video.start()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Move on once the keyboard has been enabled or set as default
            binding.root.postDelayed({
                when {
                    // Default is tested before added, so a keyboard that is both goes straight to
                    // home. No finish() is needed here because startHome clears the task.
                    isKeyboardSetDefault(this) -> {
                        startHome(this)
                    }
                    isKeyboardAdded(this) -> {
                        // The keyboard is enabled but not yet the default: show the switching step
                        // and drop this screen from the back stack.
                        startGuide2(this)
                        finish()
                    }
                    else -> {}
                }
            }, 100)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.guide1Video.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        binding.guide1Video.start()
    }
}
