/*
 * End-to-end Robolectric tests of FastInputIME typing into a real EditText. startKeyboard attaches
 * a focused field to an activity, lets it fill an EditorInfo, starts the service on that
 * connection and creates its input view. The helpers then find keys by label, icon order or id
 * within that view and press them. Results are read back from the field, the candidate strip,
 * toasts, AccountHelper, PromptsHelper and api().
 */
package com.evbevik.grammarfix.android

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PromptsHelper
import com.evbevik.grammarfix.android.ime.FastInputIME
import com.evbevik.grammarfix.android.pages.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    /**
     * All four are replaced on every startKeyboard call, so tests that start the keyboard twice
     * act on the second set.
     */
    private lateinit var field: EditText
    private lateinit var ime: FastInputIME
    private lateinit var info: EditorInfo
    private lateinit var board: View

    @Before
    fun setUp() {
        setUpDevice()
        // Every test begins signed up, and the AccountHelper.getUserData()!! calls below depend on
        // this.
        signUp()
    }

    /** The keyboard as the system runs it, on a field of the given type in a shown activity. */
    private fun startKeyboard(inputType: Int = InputType.TYPE_CLASS_TEXT, imeOptions: Int = 0) {
        // The field is attached, focused and given window focus first. Only then does
        // onCreateInputConnection fill info with its inputType and imeOptions, which startInput
        // and onStartInputView pass on to the keyboard.
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        field = EditText(host.get()).apply { this.inputType = inputType; this.imeOptions = imeOptions }
        host.get().setContentView(field)
        field.requestFocus()
        host.windowFocusChanged(true)
        info = EditorInfo()
        val connection = field.onCreateInputConnection(info)
        ime = Robolectric.buildService(FastInputIME::class.java).create().get()
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        newInputView()
    }

    private fun newInputView() {
        // Builds a fresh input view and starts it on the same info. It is called again later to
        // check that a chosen default outlives the view.
        board = ime.onCreateInputView()
        ime.setInputView(board)
        ime.onStartInputView(info, false)
    }

    /**
     * The condition never holds, so this always waits out the whole limit of 100, which lets
     * posted key work finish.
     */
    private fun settle() = drainUntil(100) { false }

    private fun text() = field.text.toString()

    private fun <T : View> find(id: Int): T = board.findViewById(id)

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A key of the current page: the container around its label. */
    private fun key(label: String): View =
        views(find(R.id.keyboard_container)).first { it is TextView && it.text.toString() == label }.parent as View

    /** The icon keys in the order they stand: shift (letters only), backspace, enter. */
    private fun iconKeys() = views(find(R.id.keyboard_container)).filterIsInstance<ImageView>().map { it.parent as View }

    /**
     * Presses one key per character, so each character must be a label on the page shown at that
     * moment; for example, "H" is found only while shift is on.
     */
    private fun type(text: String) = text.forEach { key(it.toString()).performClick(); settle() }

    private fun suggestions() = views(find<LinearLayout>(R.id.candidate_word)).filterIsInstance<TextView>()

    private fun tap(id: Int) = find<View>(id).performClick()

    @Test
    fun suggestsWordsAndTappedOneReplacesTheWord() {
        startKeyboard()
        type("hel")
        val words = suggestions().map { it.text.toString() }
        // Typing "hel" must offer only words starting with it. Tapping "hello" replaces the
        // partial word, adds a space and clears the strip.
        assertTrue(words.isNotEmpty() && words.all { it.startsWith("hel") })
        suggestions().first { it.text == "hello" }.performClick()
        assertEquals("hello ", text())
        assertTrue(suggestions().isEmpty())
    }

    @Test
    fun shiftIsOneShotCapsLockStaysSymbolsTypeSymbols() {
        startKeyboard()
        // One shift tap is one-shot: "H" is typed in upper case, then the letters return to lower
        // case for "i".
        iconKeys()[0].performClick()
        type("Hi")
        // Two taps lock caps, so "O" and "K" are both upper case. "!#1" then switches to the
        // symbols page, where "+" and "?" are found.
        iconKeys()[0].performClick()
        iconKeys()[0].performClick()
        type("OK")
        key("!#1").performClick()
        type("+?")
        assertEquals("HiOK+?", text())
    }

    @Test
    fun spaceBackspaceAndHeldBackspaceRepeats() {
        startKeyboard()
        type("ab")
        // The space key's label is a single space. One backspace turns "ab cd" into "ab c".
        type(" cd")
        iconKeys()[1].performClick()
        settle()
        assertEquals("ab c", text())

        val backspace = iconKeys()[1]
        val now = SystemClock.uptimeMillis()
        // Holding backspace for 1000 of looper time between down and up keeps deleting until the
        // field is empty. Both events share the same down time.
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 0f, 0f, 0))
        settle()
        assertEquals("", text())
    }

    @Test
    fun enterPerformsTheFieldsAction() {
        // The enter key, the last icon, must report the field's own imeOptions action to its
        // listener, for both NEXT and DONE.
        for (action in listOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE)) {
            startKeyboard(imeOptions = action)
            var performed = -1
            field.setOnEditorActionListener { _, id, _ -> performed = id; true }
            iconKeys().last().performClick()
            settle()
            assertEquals(action, performed)
        }
    }

    @Test
    fun numberFieldGetsNumberPadAndPasswordFieldNoSuggestions() {
        startKeyboard(InputType.TYPE_CLASS_NUMBER)
        // Number fields hide the candidate strip and show a pad that has digit keys.
        assertEquals(View.GONE, find<View>(R.id.candidate_word_ct).visibility)
        type("42")
        // key throws if no key is labeled "Next", so this line checks that the pad has one.
        key("Next")
        assertEquals("42", text())

        startKeyboard(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // Password fields take typed letters but never get suggestions.
        type("hel")
        assertEquals("hel", text())
        assertTrue(suggestions().isEmpty())
    }

    @Test
    fun aiBarFixesTextUndoRedoAndSpendsQuota() {
        // Subscribed, so the AI bar shows its actions instead of the payment banner.
        subscribe()
        startKeyboard()
        field.setText("i has a cat")
        tap(R.id.button_ai)
        assertEquals(View.VISIBLE, find<View>(R.id.ai_actions_ct).visibility)
        tap(R.id.button_make_it_good)
        drainUntil { text() == "I has a cat." }
        assertEquals("I has a cat.", text())
        // After one fix, the saved quota and the backend's quota both read 4999.
        assertEquals(4999, AccountHelper.getUserData()!!.remaining_usage_quota)
        assertEquals(4999, api().getUserInfo().blockingGet().remaining_usage_quota)

        // Undo restores the text from before the fix, and redo brings the fixed text back.
        tap(R.id.button_undo)
        assertEquals("i has a cat", text())
        tap(R.id.button_redo)
        assertEquals("I has a cat.", text())
    }

    @Test
    fun aiButtonCancelsRunningRequestAndEmptyFieldOrErrorsToast() {
        // The saved copy still counts quota that the backend no longer grants.
        AccountHelper.saveUserData(AccountHelper.getUserData()!!.apply { remaining_usage_quota = 3 })
        startKeyboard()
        tap(R.id.button_ai)
        tap(R.id.button_make_it_good)
        // With an empty field nothing is sent, and no_words is toasted.
        assertEquals(ime.getString(R.string.no_words), ShadowToast.getTextOfLatestToast())

        field.setText("so slow")
        tap(R.id.button_make_it_good)
        // idle runs posted work without moving the clock, so the request is still pending and the
        // button shows chatgpt_loading.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ime.getString(R.string.chatgpt_loading), find<TextView>(R.id.button_make_it_good).text.toString())
        // Pressing button_ai while the request is pending cancels it. After a second of looper
        // time the text is unchanged and the label is back to "Fix grammar".
        tap(R.id.button_ai)
        drainUntil(1_000) { false }
        assertEquals("so slow", text())
        assertEquals("Fix grammar", find<TextView>(R.id.button_make_it_good).text.toString())

        tap(R.id.button_make_it_good)
        // The third request reaches the backend, whose quota message is toasted while the text
        // stays as it was.
        drainUntil { ShadowToast.getTextOfLatestToast() == "No usage quota left" }
        assertEquals("No usage quota left", ShadowToast.getTextOfLatestToast())
        assertEquals("so slow", text())
    }

    @Test
    fun withoutQuotaPaymentBannerOpensPaymentPage() {
        startKeyboard()
        tap(R.id.button_ai)
        // Without subscribe, the AI button shows the payment banner and keeps the actions hidden.
        assertEquals(View.VISIBLE, find<View>(R.id.payment_banner).visibility)
        assertEquals(View.GONE, find<View>(R.id.ai_actions_ct).visibility)
        tap(R.id.payment_banner_tv)
        // The keyboard is a service, so the started activity is read from the application's
        // shadow.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, started.component?.className)
    }

    /** The prompts list, laid out so that its rows exist. */
    private fun promptRows(): List<View> {
        val list = find<RecyclerView>(R.id.keyboard_prompts_rv)
        // Measure and layout create the rows; a height of 4000 is tall enough for all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows without a prompt_name view give null and never match.
     */
    private fun row(name: String) = promptRows().first { it.findViewById<TextView>(R.id.prompt_name)?.text == name }

    @Test
    fun promptsListSendsMarksDefaultAndAddsPrompt() {
        subscribe()
        startKeyboard()
        field.setText("hi there")
        tap(R.id.button_ai)
        tap(R.id.button_more)
        assertEquals(View.VISIBLE, find<View>(R.id.keyboard_prompts_rv).visibility)
        // Tapping a row's body sends the field text with that prompt.
        row("Make it formal").findViewById<View>(R.id.prompt_item_ct).performClick()
        drainUntil { text() == "Hi there." }
        assertEquals("Hi there.", text())

        // The mark makes that prompt the default on the main button, and a new input view keeps
        // it.
        row("Make it friendly").findViewById<View>(R.id.prompt_marked).performClick()
        assertEquals("Make it friendly", find<TextView>(R.id.button_make_it_good).text.toString())
        newInputView()
        assertEquals("Make it friendly", find<TextView>(R.id.button_make_it_good).text.toString())

        startKeyboard()
        tap(R.id.button_ai)
        tap(R.id.button_more)
        // The first row opens the add-prompt panel, and the keys typed next fill it.
        promptRows()[0].performClick()
        assertEquals(View.VISIBLE, find<View>(R.id.add_new_prompt_ct).visibility)
        type("be brief")
        tap(R.id.add_new_prompt_done)
        // The new prompt must come first both in local storage and on the backend. The list is
        // then shown again with the new row.
        drainUntil { PromptsHelper.getPromptsFromLocal()[0].text == "be brief" }
        assertEquals("be brief", api().getPrompts().blockingGet()[0].text)
        assertEquals(View.VISIBLE, find<View>(R.id.keyboard_prompts_rv).visibility)
        assertTrue(promptRows().any { it.findViewById<TextView>(R.id.prompt_name)?.text == "be brief" })
    }

    private fun swipe(row: View) {
        // One gesture, with every event stamped at t, dragging left from x 900 to 500 at y 10.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 700f,
                MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_UP to 500f)) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        }
    }

    @Test
    fun swipeDeletesOwnPromptButNotSystemOne() {
        // A user-made prompt is created on the backend and saved locally before the keyboard
        // starts, so it appears in the list.
        val own = api().createPrompt("keep it short").blockingGet()
        PromptsHelper.addNewPrompt(own)
        subscribe()
        startKeyboard()
        tap(R.id.button_ai)
        tap(R.id.button_more)

        swipe(row("Fix grammar"))
        // A built-in prompt keeps its delete control invisible after a swipe.
        assertEquals(View.INVISIBLE, row("Fix grammar").findViewById<View>(R.id.prompt_del_ct).visibility)

        swipe(row("keep it short"))
        val menu = row("keep it short").findViewById<View>(R.id.prompt_del_ct)
        assertEquals(View.VISIBLE, menu.visibility)
        val rows = find<RecyclerView>(R.id.keyboard_prompts_rv).adapter!!.itemCount
        // Deleting drops the row at once, while local storage and the backend follow later, so
        // those are waited for.
        menu.performClick()
        assertEquals(rows - 1, find<RecyclerView>(R.id.keyboard_prompts_rv).adapter!!.itemCount)
        drainUntil { PromptsHelper.getPromptsFromLocal().none { it.id == own.id } }
        assertTrue(api().getPrompts().blockingGet().none { it.id == own.id })
        // Shown again from the saved prompts, the deleted one stays gone.
        tap(R.id.button_more)
        tap(R.id.button_more)
        assertTrue(promptRows().none { it.findViewById<TextView>(R.id.prompt_name)?.text == "keep it short" })
    }
}
