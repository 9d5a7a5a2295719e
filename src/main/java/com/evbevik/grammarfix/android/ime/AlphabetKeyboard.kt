/*
 * Builds, in one pass, the view tree for a ten-column keyboard: a number row, three rows of either
 * QWERTY letters or symbols, and a bottom row with the mode toggle, comma, space, dot and enter
 * keys. Each key is a plain view inside a LinearLayout container. The container's half-margin
 * padding on each side leaves a full itemMarginH gap between neighbors, and all widths derive from
 * the screen width so every row fills it. Taps reach buttonCallback as a string: the character
 * itself, "KEYCODE-" plus a KeyEvent code, or "ACTION-SHIFT" / "ACTION-SYMBOL". The object holds
 * no state after buildView, so changing case or mode means building a new instance.
 */
package com.evbevik.grammarfix.android.ime

import android.content.Context
import android.graphics.Typeface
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

/**
 * Any upperCase above zero turns letter labels upper case, and its exact value picks the shift
 * icon. isSymbolKeyboard swaps the three middle rows for symbols; the number and bottom rows stay.
 */
class AlphabetKeyboard(
    private val context: Context,
    private val imeOptions: Int,
    private val upperCase: Int,
    private val isSymbolKeyboard: Boolean,
    private val buttonCallback: (View, String) -> Unit
) {
    /**
     * Each key container pads half of these values on every side, so two adjacent keys end up
     * separated by the full value.
     */
    private val itemMarginV = dp2px(context, 6)
    private val itemMarginH = dp2px(context, 6)
    private val containerMargin = dp2px(context, 6)

    /**
     * Icon paddings inside the image keys: dp6 for backspace and enter, dp8 for shift.
     */
    private val dp6 = dp2px(context, 6)
    private val dp8 = dp2px(context, 8)

    private val buttonH = dp2px(context, 38)
    private val numberButtonH = dp2px(context, 34)
    /**
     * Ten keys, the nine gaps between them and both outer margins fill the screen width. Example
     * with a 1080px screen and 18px for itemMarginH and containerMargin: (1080 - 162 - 36) / 10 =
     * 88 after integer division, so each key container is 88 + 18 = 106px.
     */
    private val buttonW = (getScreenWidth(context) - itemMarginH * 9 - containerMargin * 2) / 10
    /**
     * Shift and backspace split what is left beside seven letter keys and their gaps. Same
     * example: (1080 - 616 - 180 - 36) / 2 = 124, giving a third row of 142 + 18 + 7 × 106 + 18 +
     * 142 = 1062px plus 18px of outer padding.
     */
    private val shiftWidth =
        (getScreenWidth(context) - buttonW * 7 - itemMarginH * 10 - containerMargin * 2) / 2
    /**
     * Five keys plus the four gaps between them, recomputed on each read; 88 × 5 + 18 × 4 = 512 in
     * the example.
     */
    private val spaceButtonWidth: Int
        get() = buttonW * 5 + itemMarginH * 4
    /**
     * The symbol toggle and enter keys split the rest of the bottom row equally. Example: (1080 -
     * 512 - 176 - 72 - 36) / 2 = 142, so the row is 160 + 106 + 530 + 106 + 160 = 1062px plus
     * padding.
     */
    private val searchButtonWidth: Int
        get() = (getScreenWidth(context) - spaceButtonWidth - buttonW * 2 - itemMarginH * 4 - containerMargin * 2) / 2

    /**
     * Adds the rows top to bottom in a fixed order and returns the vertical container; nothing is
     * attached to a window here.
     */
    fun buildView(): View {
        val startTime = System.currentTimeMillis()
        val keyboard = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            // The outer padding is cut by half a gap because every key container already pads
            // itemMarginH / 2. The edge keys therefore sit containerMargin from the border: 18 - 9
            // + 9 = 18 in the example.
            setPadding(containerMargin - itemMarginH / 2)
        }
        // The number row is the same in both modes and uses the shorter numberButtonH.
        val numberLayout = LinearLayout(context)
        val numbers = "1234567890".toCharArray()
        for (i in numbers) {
            val button = createNormalButton(context, i.toString(), numberButtonH).apply {
                setOnClickListener {
                    buttonCallback.invoke(it, i.toString())
                }
            }
            numberLayout.addView(button)
        }
        keyboard.addView(numberLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        val firstRowLayout = LinearLayout(context)
        // In symbol mode ten symbols fill this row exactly as the ten letters would.
        if (isSymbolKeyboard) {
            val symbols = "+×÷=/_<>[]".toCharArray()
            symbols.forEach { s ->
                val symbol = s.toString()
                val button = createNormalButton(context, symbol, buttonH).apply {
                    setOnClickListener {
                        buttonCallback.invoke(it, symbol)
                    }
                }
                firstRowLayout.addView(button)
            }
        } else {
            val firstRow = "qwertyuiop".toCharArray()
            firstRow.forEach { c ->
                val key = if (upperCase > 0) {
                    c.toString().uppercase()
                } else {
                    c.toString()
                }
                val button = createNormalButton(context, key, buttonH).apply {
                    setOnClickListener {
                        buttonCallback.invoke(it, key)
                    }
                }
                firstRowLayout.addView(button)
            }
        }
        keyboard.addView(firstRowLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        val secondRowLayout = LinearLayout(context)
        if (isSymbolKeyboard) {
            val symbols = "!@#$%^&*()".toCharArray()
            symbols.forEach { s ->
                val symbol = s.toString()
                val button = createNormalButton(context, symbol, buttonH).apply {
                    setOnClickListener {
                        buttonCallback.invoke(it, symbol)
                    }
                }
                secondRowLayout.addView(button)
            }
        } else {
            val secondRow = "asdfghjkl".toCharArray()
            // Leading blank so the middle row is offset by half a key
            val blankW = buttonW - (buttonW - itemMarginH) / 2
            secondRowLayout.addView(View(context), LinearLayout.LayoutParams(blankW, 20))
            secondRow.forEach { c ->
                val key = if (upperCase > 0) {
                    c.toString().uppercase()
                } else {
                    c.toString()
                }
                val button = createNormalButton(context, key, buttonH).apply {
                    setOnClickListener {
                        buttonCallback.invoke(it, key)
                    }
                }
                secondRowLayout.addView(button)
            }
        }
        keyboard.addView(secondRowLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        val thirdRowLayout = LinearLayout(context)
        // This row has only eight symbols. The blank after them pushes backspace to the same
        // right-edge position it has in letter mode.
        if (isSymbolKeyboard) {
            val symbols = "-'\":;,?~".toCharArray()
            symbols.forEach { s ->
                val symbol = s.toString()
                val button = createNormalButton(context, symbol, buttonH).apply {
                    setOnClickListener {
                        buttonCallback.invoke(it, symbol)
                    }
                }
                thirdRowLayout.addView(button)
            }
            // Example: 124 - 88 + 36 = 72. Eight 106px containers, the 72px blank and the 142px
            // backspace container total 1062px, the same as the letter row.
            val blankW = shiftWidth - buttonW + itemMarginH * 2
            thirdRowLayout.addView(View(context), LinearLayout.LayoutParams(blankW, 20))
            val button = createShiftButton(
                context,
                R.drawable.vd_backspace,
                dp6
            ).apply {
                // Both backspace keys register through bindOnPressedListener instead of
                // setOnClickListener, unlike every other key here.
                bindOnPressedListener({
                    buttonCallback.invoke(it, "KEYCODE-${KeyEvent.KEYCODE_DEL}")
                }, true)
            }
            thirdRowLayout.addView(button)
        } else {
            // The icon reflects upperCase (see getShiftIconRes). The press only reports
            // ACTION-SHIFT, and the caller decides the next state and rebuilds.
            val shiftButton = createShiftButton(
                context,
                getShiftIconRes(),
                dp8
            ).apply {
                setOnClickListener {
                    buttonCallback.invoke(it, "ACTION-SHIFT")
                }
            }
            thirdRowLayout.addView(shiftButton)
            // Spacers of itemMarginH width on both sides of the seven letters; the shiftWidth
            // formula counts them among its ten gaps.
            thirdRowLayout.addView(View(context), LinearLayout.LayoutParams(itemMarginH, 20))
            val thirdRow = "zxcvbnm".toCharArray()
            thirdRow.forEach { c ->
                val key = if (upperCase > 0) {
                    c.toString().uppercase()
                } else {
                    c.toString()
                }
                val button = createNormalButton(context, key, buttonH).apply {
                    setOnClickListener {
                        buttonCallback.invoke(it, key)
                    }
                }
                thirdRowLayout.addView(button)
            }
            thirdRowLayout.addView(View(context), LinearLayout.LayoutParams(itemMarginH, 20))
            val button = createShiftButton(
                context,
                R.drawable.vd_backspace,
                dp6
            ).apply {
                bindOnPressedListener({
                    buttonCallback.invoke(it, "KEYCODE-${KeyEvent.KEYCODE_DEL}")
                }, true)
            }
            thirdRowLayout.addView(button)
        }
        keyboard.addView(thirdRowLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // The bottom row has the same keys in both modes; only the toggle label and text size
        // change.
        val fourthRowLayout = LinearLayout(context)
        val symbolButton = createSymbolsButton(context).apply {
            setOnClickListener {
                buttonCallback.invoke(it, "ACTION-SYMBOL")
            }
        }
        fourthRowLayout.addView(symbolButton)

        // Comma and dot are reported as literal characters, like letter keys.
        val commaButton = createNormalButton(context, ",", buttonH).apply {
            setOnClickListener {
                buttonCallback.invoke(it, ",")
            }
        }
        fourthRowLayout.addView(commaButton)

        // Space is reported as a key code, not as " ", so the receiver can treat it as a word
        // break.
        val spaceButton = createSpaceButton(context).apply {
            setOnClickListener {
                buttonCallback.invoke(it, "KEYCODE-${KeyEvent.KEYCODE_SPACE}")
            }
        }
        fourthRowLayout.addView(spaceButton)

        val dotButton = createNormalButton(context, ".", buttonH).apply {
            setOnClickListener {
                buttonCallback.invoke(it, ".")
            }
        }
        fourthRowLayout.addView(dotButton)

        // Enter always reports KEYCODE_ENTER; only its icon depends on imeOptions.
        val enterButton = createSearchButton(context, getEnterIconRes()).apply {
            setOnClickListener {
                buttonCallback.invoke(it, "KEYCODE-${KeyEvent.KEYCODE_ENTER}")
            }
        }

        fourthRowLayout.addView(enterButton)
        keyboard.addView(fourthRowLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Logs how long this build took, on every call.
        Log.i("------", "build time: ${System.currentTimeMillis() - startTime}ms")
        return keyboard
    }

    /**
     * Builds a text key: a TextView of exactly buttonW by containerH inside a padded container.
     * The number row passes numberButtonH and the other rows pass buttonH.
     */
    private fun createNormalButton(context: Context, text: String, containerH: Int): View {
        val textView = TextView(context).apply {
            textSize = 18f
            setTextColor(context.getColor(R.color.key_button_text_color))
            typeface = Typeface.create(
                context.getString(R.string.font_medium_bold),
                Typeface.NORMAL
            )
            background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
            gravity = Gravity.CENTER
            this.text = text
        }
        val keyContainer = LinearLayout(context).apply {
            setPaddingRelative(
                itemMarginH / 2,
                itemMarginV / 2,
                itemMarginH / 2,
                itemMarginV / 2
            )
            addView(textView, LinearLayout.LayoutParams(buttonW, containerH))
        }
        return keyContainer
    }

    /**
     * Shift and backspace share this builder and are sized shiftWidth by buttonH. Unlike the enter
     * key, the icon gets no color filter.
     */
    private fun createShiftButton(context: Context, iconRes: Int, padding: Int): View {
        val imageView = ImageView(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
            setPadding(padding)
            setImageResource(iconRes)
        }
        val keyContainer = LinearLayout(context).apply {
            setPaddingRelative(
                itemMarginH / 2,
                itemMarginV / 2,
                itemMarginH / 2,
                itemMarginV / 2
            )
            addView(imageView, LinearLayout.LayoutParams(shiftWidth, buttonH))
        }
        return keyContainer
    }


    /**
     * Builds the mode toggle, whose label names the mode it switches to. It takes
     * searchButtonWidth so it matches the enter key at the other end of the row.
     */
    private fun createSymbolsButton(context: Context): View {
        val textView = TextView(context).apply {
            textSize = if (isSymbolKeyboard) 17f else 18f
            setTextColor(context.getColor(R.color.key_button_text_color))
            typeface = Typeface.create(
                context.getString(R.string.font_medium_bold),
                Typeface.NORMAL
            )
            background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
            gravity = Gravity.CENTER
            text = if (isSymbolKeyboard) "ABC" else "!#1"
        }
        val keyContainer = LinearLayout(context).apply {
            setPaddingRelative(
                itemMarginH / 2,
                itemMarginV / 2,
                itemMarginH / 2,
                itemMarginV / 2
            )
            addView(textView, LinearLayout.LayoutParams(searchButtonWidth, buttonH))
        }
        return keyContainer
    }

    /**
     * Builds the enter key. The color filter tints its icon with the key text color.
     */
    private fun createSearchButton(context: Context, iconRes: Int): View {
        val imageView = ImageView(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
            setPadding(dp6)
            setImageResource(iconRes)
            setColorFilter(context.getColor(R.color.key_button_text_color))
        }
        val keyContainer = LinearLayout(context).apply {
            setPaddingRelative(
                itemMarginH / 2,
                itemMarginV / 2,
                itemMarginH / 2,
                itemMarginV / 2
            )
            addView(imageView, LinearLayout.LayoutParams(searchButtonWidth, buttonH))
        }
        return keyContainer
    }

    /**
     * Builds the space key as a blank label spanning spaceButtonWidth; it uses no custom typeface.
     */
    private fun createSpaceButton(context: Context): View {
        val textView = TextView(context).apply {
            textSize = 18f
            setTextColor(context.getColor(R.color.black))
            background = ContextCompat.getDrawable(context, R.drawable.selector_keyboard_button)
            gravity = Gravity.CENTER
            text = " "
        }
        val keyContainer = LinearLayout(context).apply {
            setPaddingRelative(
                itemMarginH / 2,
                itemMarginV / 2,
                itemMarginH / 2,
                itemMarginV / 2
            )
            addView(textView, LinearLayout.LayoutParams(spaceButtonWidth, buttonH))
        }
        return keyContainer
    }


    /**
     * Values 1 and 2 each get their own icon, and any other value gets the plain shift icon.
     */
    private fun getShiftIconRes(): Int {
        return when (upperCase) {
            1 -> R.drawable.vd_shift_lock
            2 -> R.drawable.vd_shift_lock_fixed
            else -> R.drawable.vd_shift
        }
    }

    /**
     * Masks imeOptions itself, so it works whether or not the caller has already masked the value;
     * FastInputIME passes a masked one.
     */
    private fun getEnterIconRes(): Int {
        // Only the IME_ACTION_SEARCH action swaps in the search icon. Every other action keeps the
        // return icon.
        return if ((imeOptions and EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH)
            R.drawable.vd_search else R.drawable.vd_return
    }
}
