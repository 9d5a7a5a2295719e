/*
 * Builds a four-row numeric keypad in code and sends every key press to one callback as a string.
 * buildView stacks four horizontal rows in a vertical container. Each row has three keys taken
 * from a string, plus one extra key on the right: delete, Next, "." or "-". Every key is a cell of
 * the same fixed size, worked out once from the screen width and wrapped in a padded LinearLayout
 * so that the padding forms the gaps. Special keys are sent as "KEYCODE-" or "IME_ACTION-"
 * prefixed codes, so the callback can tell them apart from literal characters.
 */
package com.evbevik.grammarfix.android.ime

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.evbevik.grammarfix.android.R
import com.evbevik.grammarfix.android.utils.bindOnPressedListener
import com.evbevik.grammarfix.android.utils.dp2px
import com.evbevik.grammarfix.android.utils.getScreenWidth

class NumberKeyboard(private val context: Context, private val buttonCallback: (View, keyString: String) -> Unit) {

    private val itemMarginV = dp2px(context, 6)
    private val itemMarginH = dp2px(context, 8)
    private val containerMargin = dp2px(context, 6)
    private val dp8 = dp2px(context, 8)

    private val buttonH = dp2px(context, 48.8f)
    /**
     * Four keys share the width left after three inner gaps and two outer margins. For example,
     * with a 1080 px screen, itemMarginH 24 and containerMargin 18, this gives (1080 − 72 − 36) /
     * 4 = 243 per key.
     */
    private val buttonW = (getScreenWidth(context) - 3 * itemMarginH - 2 * containerMargin) / 4

    fun buildView(): View {
        val ts = System.currentTimeMillis()

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        // Each wrapper adds itemMarginH/2 on its own side, so this padding makes the outer edge
        // total exactly containerMargin. That matches the two outer margins taken out in buttonW.
        container.setPadding(containerMargin - itemMarginH / 2)

        // 1st row
        LinearLayout(context).also { row ->
            "123".forEach { c ->
                val key = c.toString()
                // The listener sits on the returned wrapper, so its padded area also takes taps.
                createNormalButton(context, key).also { b ->
                    b.setOnClickListener { buttonCallback(it, key) }
                }.let { row.addView(it) }
            }
            createDeleteButton(context).also { b ->
                b.bindOnPressedListener({
                    // Delete is sent as the prefixed Android delete key code, not as a character.
                    buttonCallback(it, "KEYCODE-${KeyEvent.KEYCODE_DEL}")
                }, true)
            }.let { row.addView(it) }
        }.let { container.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }

        // 2nd row
        LinearLayout(context).also { row ->
            "456".forEach { c ->
                val key = c.toString()
                createNormalButton(context, key).also { b ->
                    b.setOnClickListener { buttonCallback(it, key) }
                }.let { row.addView(it) }
            }
            // Next is drawn in smaller blue text and sends the prefixed IME next-action constant.
            createNextButton(context, "Next", 18f, R.color.button_blue).also { b ->
                b.setOnClickListener { buttonCallback(it, "IME_ACTION-${EditorInfo.IME_ACTION_NEXT}") }
            }.let { row.addView(it) }
        }.let { container.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }

        // 3rd row
        LinearLayout(context).also { row ->
            "789".forEach { c ->
                val key = c.toString()
                createNormalButton(context, key).also { b ->
                    b.setOnClickListener { buttonCallback(it, key) }
                }.let { row.addView(it) }
            }
            // The default text size and color make this key look like a digit key.
            createNextButton(context, ".").also { b ->
                b.setOnClickListener { buttonCallback(b, ".") }
            }.let { row.addView(it) }
        }.let { container.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }

        // 4th row
        LinearLayout(context).also { row ->
            " 0 ".forEach { c ->
                val key = c.toString()
                // " 0 " yields three cells: blank, "0", blank. The two spaces get no listener, so
                // they stay as inert spacers that keep 0 in the middle column.
                createNormalButton(context, key).also { b ->
                    if (c != ' ') {
                        b.setOnClickListener { buttonCallback(it, key) }
                    }
                }.let { row.addView(it) }
            }
            createNextButton(context, "-").also { b ->
                b.setOnClickListener { buttonCallback(b, "-") }
            }.let { row.addView(it) }
        }.let { container.addView(it, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) }
        // Logs how many milliseconds buildView took.
        Log.i("------", "build time: ${System.currentTimeMillis()-ts}ms")
        return container
    }

    /**
     * Makes a centered 26sp black label of size buttonW by buttonH inside a wrapper. The wrapper
     * is padded by half the item margins on each side, so neighbouring keys end up one full margin
     * apart.
     */
    private fun createNormalButton(
        context: Context,
        text: String
    ): View {
        val button = TextView(context)
        button.textSize = 26f
        button.setTextColor(context.getColor(R.color.black))
        button.background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
        button.gravity = Gravity.CENTER
        button.text = text
        // wrapper
        val wrapper =  LinearLayout(context).also {
            it.setPaddingRelative(itemMarginH/2, itemMarginV/2, itemMarginH/2, itemMarginV/2)
        }
        LinearLayout.LayoutParams(buttonW, buttonH).also {
            wrapper.addView(button, it)
        }
        return wrapper
    }

    /**
     * Same cell as createNormalButton, but with adjustable text size and color; with the defaults
     * it matches createNormalButton.
     */
    private fun createNextButton(
        context: Context,
        text: String,
        textSize: Float = 26f,
        textColorRes: Int = R.color.black
    ): View {
        val button = TextView(context)
        button.textSize = textSize
        button.setTextColor(context.getColor(textColorRes))
        button.background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
        button.gravity = Gravity.CENTER
        button.text = text
        // wrapper
        val wrapper =  LinearLayout(context).also {
            it.setPaddingRelative(itemMarginH/2, itemMarginV/2, itemMarginH/2, itemMarginV/2)
        }
        LinearLayout.LayoutParams(buttonW, buttonH).also {
            wrapper.addView(button, it)
        }
        return wrapper
    }

    /**
     * Makes a backspace icon inset by dp8 on a key background, inside the same size cell and
     * padded wrapper as the text keys.
     */
    private fun createDeleteButton(context: Context): View {
        val button = ImageView(context)
        button.background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
        button.setImageResource(R.drawable.vd_backspace)
        button.setPadding(dp8)

        // wrapper
        val wrapper =  LinearLayout(context).also {
            it.setPaddingRelative(itemMarginH/2, itemMarginV/2, itemMarginH/2, itemMarginV/2)
        }
        LinearLayout.LayoutParams(buttonW, buttonH).also {
            wrapper.addView(button, it)
        }
        return wrapper
    }
}
