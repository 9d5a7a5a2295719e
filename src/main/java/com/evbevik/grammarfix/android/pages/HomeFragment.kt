/*
 * Home tab page: inflates TabHomeBinding, loops a bundled guide video and shows whether the
 * keyboard is set as default. onViewCreated wires the finish-setup button to startGuide1 and loads
 * the video. onResume refreshes the status text and the button and starts playback, and onPause
 * stops it again.
 */
package com.evbevik.grammarfix.android.pages

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evbevik.grammarfix.android.R
import com.evbevik.grammarfix.android.base.BaseFragment
import com.evbevik.grammarfix.android.databinding.TabHomeBinding
import com.evbevik.grammarfix.android.startGuide1
import com.evbevik.grammarfix.android.utils.isKeyboardSetDefault

class HomeFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by every later callback, so none of them may run before the
     * view exists.
     */
    private lateinit var binding: TabHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonFinishSetup.setOnClickListener {
            startGuide1(this)
        }

        // Points at the raw resource by its numeric id, in the android.resource scheme under this
        // app's own package.
        val videoPath =
            Uri.parse("android.resource://${requireContext().packageName}/raw/${R.raw.guide_use_app}")
        binding.homeGuideVideo.setVideoURI(videoPath)
        // Loop the guide video
        binding.homeGuideVideo.setOnCompletionListener {
            binding.homeGuideVideo.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, since the keyboard may have been set up meanwhile.
        if (isKeyboardSetDefault(requireContext())) {
            // The installed state hides the finish-setup button. Otherwise the button is shown
            // again, so a keyboard that is no longer default brings it back on the next resume.
            binding.keyboardStatus.setText(R.string.keyboard_installed)
            binding.buttonFinishSetup.visibility = View.GONE
        } else {
            binding.keyboardStatus.setText(R.string.setup_not_complete)
            binding.buttonFinishSetup.visibility = View.VISIBLE
        }
        // Playback starts on every resume and is paired with stopPlayback in onPause.
        binding.homeGuideVideo.start()
    }

    override fun onPause() {
        super.onPause()
        binding.homeGuideVideo.stopPlayback()
    }
}
