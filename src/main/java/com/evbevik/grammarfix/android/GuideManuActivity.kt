/*
 * Shows the manual setup guide as a looping video from the app's raw resources, with a close icon.
 * Playback stops on pause and starts again on resume.
 */
package com.evbevik.grammarfix.android

import android.net.Uri
import android.os.Bundle
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.databinding.ActivityGuideManuBinding

class GuideManuActivity : BaseActivity() {
    private lateinit var binding: ActivityGuideManuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGuideManuBinding.inflate(layoutInflater)
        setTransparentStatusBar(binding.root)
        setContentView(binding.root)

        binding.closeIcon.setOnClickListener {
            // Only this screen closes. GuideActivity1 stays underneath and rechecks the keyboard
            // state when it regains focus.
            finish()
        }

        val videoPath = Uri.parse("android.resource://$packageName/raw/${R.raw.guide_manu}")
        binding.guide1Video.setVideoURI(videoPath)
        binding.guide1Video.start()

        // Loop the guide video
        binding.guide1Video.setOnCompletionListener {
            binding.guide1Video.start()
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
