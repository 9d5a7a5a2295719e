/*
 * Second setup step: a button opens the system keyboard picker so the user can make this keyboard
 * the default. Whenever the window regains focus, the keyboard state is checked. If the keyboard
 * is no longer enabled, the flow goes back to GuideActivity1; if it is now the default, home
 * opens.
 */
package com.evbevik.grammarfix.android

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.evbevik.grammarfix.android.base.BaseActivity
import com.evbevik.grammarfix.android.databinding.ActivityGuide2Binding
import com.evbevik.grammarfix.android.utils.isKeyboardAdded
import com.evbevik.grammarfix.android.utils.isKeyboardSetDefault

class GuideActivity2 : BaseActivity() {
    private lateinit var binding: ActivityGuide2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuide2Binding.inflate(layoutInflater)
        setTransparentStatusBar(binding.root)
        setContentView(binding.root)

        binding.switchInputMethods.setOnClickListener {
            // The picker is shown only on devices that report input method support and only when
            // the service is non-null. Otherwise the tap does nothing.
            if(packageManager.hasSystemFeature(PackageManager.FEATURE_INPUT_METHODS)) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showInputMethodPicker()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Go back if the keyboard was removed, go home once it is the default
            binding.root.postDelayed({
                when {
                    !isKeyboardAdded(this) -> {
                        startGuide1(this)
                        finish()
                    }
                    // startHome clears the task, which removes this screen as well.
                    isKeyboardSetDefault(this) -> {
                        startHome(this)
                    }
                    else -> {}
                }
            }, 100)
        }
    }

}
