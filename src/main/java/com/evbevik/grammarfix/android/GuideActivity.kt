/*
 * Shows the first onboarding screen: a guide video from the app's raw resources plays on a loop,
 * and a continue button opens GuideActivity1. Playback is stopped on pause and started again on
 * resume.
 */
package com.evbevik.grammarfix.android

import android.net.Uri
import android.os.Bundle
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.databinding.ActivityGuideBinding

class GuideActivity : BaseActivity() {
    private lateinit var binding: ActivityGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setTransparentStatusBar(binding.root)
        setContentView(binding.root)

        binding.continueButton.setOnClickListener {
            // This screen is not finished, so Back from GuideActivity1 returns here.
            startGuide1(this)
        }

        // The video is loaded from this app's own raw resources, with the id of guide_use_app
        // placed in the path.
        val videoPath = Uri.parse("android.resource://$packageName/raw/${R.raw.guide_use_app}")
        binding.guideVideo.setVideoURI(videoPath)
        binding.guideVideo.start()

        // Loop the guide video
        binding.guideVideo.setOnCompletionListener {
            binding.guideVideo.start()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.guideVideo.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after onCreate, so on first launch start is called twice.
        binding.guideVideo.start()
    }
}
