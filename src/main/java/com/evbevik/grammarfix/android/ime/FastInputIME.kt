/*
 * Runs an input method whose keyboard types into the focused field and suggests up to ten words
 * from a bundled list while a word is being composed. It can also send the whole field text with a
 * chosen prompt to ChatgptApi and replace the field with the reply. onInitializeInterface loads
 * the word list, onCreateInputView inflates the layout and wires the toolbar, and onStartInputView
 * picks NumberKeyboard or AlphabetKeyboard from the field's input type and decides whether
 * candidates apply. Keys from either keyboard reach onKeyPressed as strings and are routed by
 * prefix to the host field or, while a new prompt is typed, to the keyboard's own EditText.
 * aiStatus, composingText, the history and the prompt panels are shared state that backToDefault
 * resets when input finishes or the window hides.
 */
package com.evbevik.grammarfix.android.ime

import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evbevik.grammarfix.android.R
import com.evbevik.grammarfix.android.api.ChatgptApi
import com.evbevik.grammarfix.android.bean.PromptBean
import com.evbevik.grammarfix.android.databinding.KeyboardLayoutBinding
import com.evbevik.grammarfix.android.helper.AccountHelper
import com.evbevik.grammarfix.android.helper.PromptsHelper
import com.evbevik.grammarfix.android.helper.SettingHelper
import com.evbevik.grammarfix.android.network.ApiService
import com.evbevik.grammarfix.android.network.ErrorAction
import com.evbevik.grammarfix.android.network.Message
import com.evbevik.grammarfix.android.pages.PaymentActivity
import com.evbevik.grammarfix.android.utils.changeViewColor
import com.evbevik.grammarfix.android.utils.dp2px
import com.evbevik.grammarfix.android.utils.hasBit
import com.evbevik.grammarfix.android.utils.performVibration4Tick
import com.evbevik.grammarfix.android.utils.readString
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.min

/**
 * Characters past this offset are outside the region that setText4CurrentEditor replaces.
 */
const val MAX_LENGTH = 1000

class FastInputIME : InputMethodService() {
    private lateinit var binding: KeyboardLayoutBinding
    /**
     * Holds only the action bits of EditorInfo.imeOptions, masked in onStartInputView.
     */
    private var imeOptions = 0
    /**
     * When false, letters are committed one by one, and no composing span or candidate bar is used
     * (see handleNormalKeys and handleSpecialKeys).
     */
    private var enableCandidate = false
    private var upperCase = 0 //0 for lower case,1 for shift upper, 2 for caps
    private var isSymbolKeyboard = false
    /**
     * Lines of the bundled word list. Candidates are the first ten lines that start with
     * composingText.
     */
    private val wordsList = arrayListOf<String>()
    /**
     * These are placeholders; onInitializeInterface replaces them with 12, 4 and 6 dp.
     */
    private var wordMargin = 36
    private var wordPaddingV = 12
    private var wordPaddingH = 18
    /**
     * Collects the AI request subscriptions. backToDefault disposes it and sets it to null, and
     * add() makes a new one on demand.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private val historyHelper = HistoryHelper()
    private var aiStatus = 0 // 0: AI actions hidden, 1: AI actions shown and idle, 2: AI request running
    /**
     * Set when the add-prompt panel opens and cleared by that panel's back button. While set, key
     * presses edit the panel's EditText instead of the host field.
     */
    private var inputConn4ImeEditText: InputConnection? = null
    /**
     * The AI button disposes this to cancel a running request.
     */
    private var currentAiTask: Disposable? = null
    /**
     * Prompt sent by buttonMakeItGood and shown as its label. It is chosen in onCreateInputView
     * and changed from the prompt list.
     */
    private var currentPrompt: PromptBean? = null

    /**
     * A disposed CompositeDisposable disposes anything added to it at once. A fresh one is
     * therefore created after backToDefault has disposed and cleared the old one.
     */
    private fun Disposable.add() {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(this)
    }

    private fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    /**
     * Clearing first keeps the list from growing when the interface is initialized again. Each
     * line of the asset becomes one entry.
     */
    override fun onInitializeInterface() {
        super.onInitializeInterface()
        wordMargin = dp2px(this, 12)
        wordPaddingV = dp2px(this, 4)
        wordPaddingH = dp2px(this, 6)
        wordsList.clear()
        wordsList.addAll(assets.open("30k.txt").readString().split("\n"))
    }

    override fun onCreateInputView(): View {
        binding = KeyboardLayoutBinding.inflate(layoutInflater)

        binding.keyboardPromptsRv.setHasFixedSize(true)

        // Restores the prompt last marked in settings, or falls back to the first stored prompt
        // when no stored prompt matches.
        val lastSelectedPromptId = SettingHelper.getMarkedPromptId()
        val promptsFromLocal = PromptsHelper.getPromptsFromLocal()
        currentPrompt = promptsFromLocal.firstOrNull { lastSelectedPromptId == it.id }
            ?: promptsFromLocal[0]
        binding.buttonMakeItGood.text = currentPrompt!!.name

        // Moves aiStatus through its three states. 0 to 1 shows the AI actions unless checkPayment
        // finds no quota, 1 to 0 hides them and the prompt list, and 2 to 1 cancels the request.
        binding.buttonAi.setOnClickListener {
            when (aiStatus) {
                0//AI actions hidden
                 -> {
                    if (checkPayment()) return@setOnClickListener
                    aiStatus = 1
                    updateBackIcon()
                    update3ButtonState()
                }

                1//AI actions shown and idle
                -> {
                    aiStatus = 0
                    updateBackIcon()
                    updatePromptsListShowing(false)
                }

                else//AI request running, cancel it
                -> {
                    // Disposing the task means neither the success nor the error callback runs, so
                    // the idle state has to be restored here by hand.
                    aiStatus = 1
                    updateBackIcon()
                    changeKeyboardButton2Common()
                    binding.buttonMakeItGood.text = currentPrompt!!.name
                    update3ButtonState()
                    currentAiTask?.dispose()
                }
            }
        }

        // Ignored while a request is running. checkPayment returns true when the quota is used up,
        // and that stops the send.
        binding.buttonMakeItGood.setOnClickListener {
            if (aiStatus == 2) return@setOnClickListener
            if (checkPayment()) return@setOnClickListener
            currentPrompt?.let { sendMessage(it) }
        }

        // Before the first undo after a result, the current field text is stored as the newest
        // entry without moving the index, so redo can bring it back. Example: history [A] at index
        // 1 with B in the field; undo stores [A, B] at index 1, back() returns A at index 0, and a
        // later redo returns B.
        binding.buttonUndo.setOnClickListener {
            val cur = currentInputConnection?.getCurrentTextFromEditor()
            if (cur != null && !historyHelper.canForward()) {
                historyHelper.addHistory(cur, false)
            }
            setText4CurrentEditor(historyHelper.back())
            update3ButtonState()
        }
        // Reachable only when the button is enabled, which update3ButtonState ties to
        // historyHelper.canForward().
        binding.buttonRedo.setOnClickListener {
            setText4CurrentEditor(historyHelper.forward())
            update3ButtonState()
        }

        binding.buttonMore.setOnClickListener {
            if (binding.keyboardPromptsRv.visibility != View.VISIBLE)
                updatePromptsListShowing(true)
            else
                updatePromptsListShowing(false)
        }

        // Closing the panel clears inputConn4ImeEditText, so keys go back to the host field.
        binding.addNewPromptBack.setOnClickListener {
            updatePromptsListShowing(true)
            binding.candidateWordCt.visibility = View.VISIBLE
            binding.addNewPromptCt.visibility = View.GONE
            inputConn4ImeEditText = null
        }
        // Blank text is ignored here, because the watcher below only changes the icon tint and
        // never disables the button.
        binding.addNewPromptDone.setOnClickListener {
            val content = binding.addNewPromptEt.text.toString().trim()
            if (content.isEmpty()) {
                return@setOnClickListener
            }
            createNewPrompt(content)
        }

        binding.addNewPromptEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Tints the done icon by whether the trimmed text is empty.
            override fun afterTextChanged(text: Editable?) {
                val content = text?.toString()?.trim() ?: ""
                if (content.isNotEmpty()) {
                    binding.addNewPromptDone.setColorFilter(getColor(R.color.action_icon))
                } else {
                    binding.addNewPromptDone.setColorFilter(getColor(R.color.action_icon_disabled))
                }
            }

        })

        // The done icon starts in the disabled tint until the watcher sees text.
        binding.addNewPromptDone.setColorFilter(getColor(R.color.action_icon_disabled))
        binding.addNewPromptBack.setColorFilter(getColor(R.color.action_icon))

        binding.paymentBannerTv.setOnClickListener { toPaymentPage() }
        return binding.root
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
    }

    /**
     * A restart in the same field only drops the composing word and its candidates. The keyboard,
     * imeOptions and enableCandidate keep their earlier values.
     */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Without EditorInfo, the field is treated as a text field.
        var inputType = InputType.TYPE_CLASS_TEXT
        if (restarting) {
            composingText = ""
            binding.candidateWord.removeAllViews()
        } else {
            if (info != null) {
                inputType = info.inputType
            }
            // Masking keeps only the action, so the equality checks in handleSpecialKeys can
            // compare directly against IME_ACTION_NEXT and IME_ACTION_DONE.
            imeOptions = (info?.imeOptions ?: 0) and EditorInfo.IME_MASK_ACTION

            val container: LinearLayout = binding.keyboardContainer
            container.removeAllViews()

            // Number fields get NumberKeyboard, which also hides the candidate bar and the prompt
            // list. Every other type gets the alphabet layout in the current case and mode.
            if (inputType.hasBit(InputType.TYPE_CLASS_NUMBER)) { //数字
                container.addView(NumberKeyboard(this) { view: View, key: String ->
                    onKeyPressed(
                        view,
                        key
                    )
                }.buildView())
                binding.candidateWordCt.visibility = View.GONE
                updatePromptsListShowing(false)
            } else {
                container.addView(AlphabetKeyboard(this, imeOptions, upperCase, isSymbolKeyboard) { view: View, key: String ->
                    onKeyPressed(view, key)
                }.buildView())
                binding.candidateWordCt.visibility = View.VISIBLE
            }

            // Candidates are on for multi-line fields. For other fields they are off when the type
            // matches password, URI, email, phone or number, and on for anything else.
            enableCandidate = inputType.hasBit(InputType.TYPE_TEXT_FLAG_MULTI_LINE) or
                    inputType.hasBit(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE) or
                    !(
                            inputType.hasBit(InputType.TYPE_TEXT_VARIATION_PASSWORD) or //不是密码输入
                                    inputType.hasBit(InputType.TYPE_TEXT_VARIATION_URI) or
                                    inputType.hasBit(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) or
                                    inputType.hasBit(InputType.TYPE_CLASS_PHONE) or
                                    inputType.hasBit(InputType.TYPE_CLASS_NUMBER)
                            )
        }

        // The banner is only hidden here; checkPayment is what shows it.
        if (AccountHelper.hasRemainQuota()) {
            binding.paymentBanner.visibility = View.GONE
        }
    }

    /**
     * Clearing the history at the end of each input keeps undo from restoring text from another
     * field.
     */
    override fun onFinishInput() {
        super.onFinishInput()
        backToDefault()
        historyHelper.clear()
        update3ButtonState()
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        backToDefault()
    }

    /**
     * Disposing cancels the AI request added through add(). createNewPrompt and deletePrompt
     * subscribe without it and keep running. The binding check covers calls made before
     * onCreateInputView has run.
     */
    private fun backToDefault() {
        compositeDisposable?.dispose()
        compositeDisposable = null
        composingText = ""
        if (::binding.isInitialized) {
            binding.candidateWord.removeAllViews()
            checkExitAddNewPromptCt()
            updatePromptsListShowing(false)
        }
    }

    /**
     * Routes a key string from either keyboard, and drops it while an AI request runs or when
     * there is no connection. The substring offsets below equal the prefix lengths:
     * "KEYCODE-67".substring(8) gives "67", KEYCODE_DEL.
     */
    private fun onKeyPressed(view: View, key: String) {
        if (aiStatus == 2) return
        // The add-prompt EditText's connection takes precedence over the host field's.
        val conn = inputConn4ImeEditText ?: (currentInputConnection ?: return)

        performVibration4Tick(view.context)

        if (key.startsWith("IME_ACTION-")) { //编辑器动作
            handleEditorAction(conn, key)
        } else if (key.startsWith("KEYCODE-")) { //特殊键
            if (inputConn4ImeEditText != null) {
                handleSpecialKeys4ImeEditText(conn, key)
            } else {
                handleSpecialKeys(conn, key)
            }
            // Typing a letter or a special key ends a one-shot shift; action keys do not.
            checkRestore2LowerCase()
        } else if (key.startsWith("ACTION-")) { //动作
            handleActionKeys(key)
        } else { //普通字母
            if (inputConn4ImeEditText != null) {
                handleNormalKeys4ImeEditText(conn, key)
            } else {
                handleNormalKeys(conn, key)
            }
            checkRestore2LowerCase()
        }
    }

    //处理编辑器动作
    private fun handleEditorAction(inputConnection: InputConnection, key: String) {
        // Offset 11 is the length of "IME_ACTION-".
        inputConnection.performEditorAction(key.substring(11).toInt())
    }

    //处理退格和空格特殊键
    private fun handleSpecialKeys(inputConnection: InputConnection, key: String) {
        // Without candidates, every key except enter is sent as a raw key-down event.
        val keyInt = key.substring(8).toInt()
        if (!enableCandidate && keyInt != KeyEvent.KEYCODE_ENTER) {//不需要打开候选的且不是换行符
            inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyInt))
            return
        }
        when (keyInt) {
            KeyEvent.KEYCODE_ENTER -> { //处理换行符
                // Enter performs the field's action when that action is NEXT or DONE, and sends an
                // enter key event otherwise. With candidates off, enter still reaches this branch.
                if (imeOptions == EditorInfo.IME_ACTION_NEXT) { //处理下一项和完成
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT)
                } else if (imeOptions == EditorInfo.IME_ACTION_DONE) {
                    inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE)
                } else
                    inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyInt))
            }

            KeyEvent.KEYCODE_SPACE -> {
                // The tracked word is dropped, the space is sent and the span is finished.
                // updateCandidate then clears the bar because composingText is empty.
                composingText = ""
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyInt))
                inputConnection.finishComposingText()
                updateCandidate(inputConnection)
            }

            KeyEvent.KEYCODE_DEL -> {
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyInt))
                // Rereads the text after a 10 ms delay, giving the editor time to apply the
                // deletion. It then marks the word before the cursor as composing again, so
                // further letters extend it. Example: "hello wor" becomes "hello wo",
                // composingText is "wo", right is 8 and the region becomes 6 to 8.
                Handler(Looper.getMainLooper()).postDelayed({
                    composingText = calComposingText(inputConnection)
                    if (composingText.isNotEmpty()) {
                        val extractedText = inputConnection.getExtractedText(
                            ExtractedTextRequest(),
                            0
                        )
                        val right =
                            extractedText.startOffset + extractedText.selectionEnd
                        inputConnection.setComposingRegion(
                            right - composingText.length,
                            right
                        )
                    }
                    updateCandidate(inputConnection)
                }, 10)
            }

            else -> {
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyInt))
            }
        }
    }

    //处理普通字母
    private fun handleNormalKeys(inputConnection: InputConnection, key: String) {
        // Without candidates, each letter is committed straight away.
        if (!enableCandidate) {
            inputConnection.commitText(key, 1)
            return
        }
        // setComposingText replaces the whole composing span, so the full word so far is sent each
        // time: typing h, e, l gives the spans h, he and hel.
        composingText += key
        inputConnection.setComposingText(
            composingText,
            1
        )
        updateCandidate(inputConnection)
    }

    private fun handleActionKeys(key: String) {
        // Offset 7 is the length of "ACTION-". SHIFT cycles upperCase through 0, 1, 2 and back to
        // 0, and SYMBOL toggles the layout; both rebuild the keyboard to show the change.
        when (key.substring(7)) {
            "SHIFT" -> {
                upperCase = (upperCase + 1) % 3
                rebuildKeyboard()
            }

            "SYMBOL" -> {
                isSymbolKeyboard = !isSymbolKeyboard
                rebuildKeyboard()
            }
        }
    }


    /**
     * Mirrors the text of the composing span in the host field, and is empty whenever no word is
     * being composed.
     */
    private var composingText = ""

    //处理退格和空格特殊键 (IME EditText内)
    private fun handleSpecialKeys4ImeEditText(inputConnection: InputConnection, key: String) {
        // The keyboard's own EditText has no composing span: space and delete act on it directly,
        // and enter or any other code goes as a key event.
        val keyInt = key.substring(8).toInt()
        when (keyInt) {
            KeyEvent.KEYCODE_SPACE -> {
                inputConnection.commitText(" ", 1)
            }

            KeyEvent.KEYCODE_DEL -> {
                inputConnection.deleteSurroundingText(1, 0)
            }

            else -> {
                inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyInt))
                return
            }
        }
    }

    /**
     * Letters go straight into the EditText; candidates are never used there.
     */
    private fun handleNormalKeys4ImeEditText(inputConnection: InputConnection, key: String) {
        inputConnection.commitText(key, 1)
    }

    // 计算当前输入字母
    private fun calComposingText(inputConnection: InputConnection): String {
        // Finds the word just before the cursor from up to 100 preceding characters, and only a
        // space counts as a break. For example, "hello wo" gives "wo", "hello " gives "" and "abc"
        // gives "abc".
        val lastText = inputConnection.getTextBeforeCursor(100, 0)?.toString()
        if (lastText.isNullOrEmpty()) {
            return ""
        }
        if (lastText.endsWith(" ")) {
            return ""
        }
        val index = lastText.lastIndexOf(" ");
        return if (index < 0) {
            lastText
        } else {
            lastText.substring(index + 1)
        }
    }

    /**
     * Always builds the alphabet layout from the current upperCase and isSymbolKeyboard, replacing
     * whatever the container held.
     */
    private fun rebuildKeyboard() {
        val container = binding.keyboardContainer
        container.removeAllViews()
        container.addView(
            AlphabetKeyboard(this, imeOptions, upperCase, isSymbolKeyboard) { view: View, key: String ->
                onKeyPressed(
                    view,
                    key
                )
            }.buildView()
        )
    }

    /**
     * Ends a one-shot shift after a key press; caps lock (2) stays on.
     */
    private fun checkRestore2LowerCase() {
        if (upperCase == 1) {
            upperCase = 0
            rebuildKeyboard()
        }
    }

    /**
     * The prefix match ignores case, and the first ten matches in list order are shown. Tapping
     * one replaces the composing span with that word plus a space and finishes it: composing "Hel"
     * and tapping "hello" leaves "hello " in the field.
     */
    private fun updateCandidate(inputConnection: InputConnection) {
        if (!enableCandidate || composingText.isEmpty()) {
            binding.candidateWord.removeAllViews()
            return
        }
        val words: List<String> =
            wordsList.filter { it.startsWith(composingText, ignoreCase = true) }
        showCandidateWords(words.subList(0, min(10, words.size))) {
            inputConnection.setComposingText(
                "$it ",
                1
            )
            inputConnection.finishComposingText()
            composingText = ""
            binding.candidateWord.removeAllViews()
        }
    }

    /**
     * Words of up to three characters get double horizontal padding, which widens their views. The
     * callback receives the tapped view's text.
     */
    private fun showCandidateWords(showWords: List<String>, wordOnClickCallback: (word: String) -> Unit) {
        binding.candidateWord.removeAllViews()

        for (w in showWords) {
            val textView = TextView(this)
            textView.text = w
            textView.textSize = 17f
            textView.setTextColor(getColor(R.color.black))

            if (w.length <= 3) {
                textView.setPaddingRelative(
                    wordPaddingH * 2, wordPaddingV, wordPaddingH * 2, wordPaddingV
                )
            } else {
                textView.setPaddingRelative(
                    wordPaddingH, wordPaddingV, wordPaddingH, wordPaddingV
                )
            }
            textView.setOnClickListener {
                wordOnClickCallback((it as TextView).text.toString())
            }
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart = wordMargin
            binding.candidateWord.addView(textView, layoutParams)
        }
    }

    /**
     * Sends the trimmed text of the whole field, then a newline, then the prompt text. An empty
     * field only shows a toast. AccountHelper.updateQuota runs before the request is made.
     */
    private fun sendMessage(prompt: PromptBean) {
        val inputConnection = currentInputConnection ?: return
        val currentText = inputConnection.getCurrentTextFromEditor().trim()
        if (currentText.isEmpty()) {
            showToast(getString(R.string.no_words))
            return
        }
        AccountHelper.updateQuota()
        sendMessage2Chatgpt("$currentText\n${prompt.text}", currentText)
    }

    private fun sendMessage2Chatgpt(message: String, current: String) {
        // The subscribeOn(mainThread) placed after doOnSubscribe makes that callback run on the
        // main thread. The subscribeOn(io) nearest the source still moves the network call to io,
        // and results are observed on the main thread.
        val disposable = ApiService.get().retrofit().create(ChatgptApi::class.java)
            .createConversation(message).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                aiStatus = 2
                binding.buttonAi.setImageResource(R.mipmap.ic_grammar_fix_cancel)
                changeKeyboardButton2Gray()
                update3ButtonState()
                binding.buttonMakeItGood.setText(R.string.chatgpt_loading)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({

                binding.buttonMakeItGood.text = currentPrompt!!.name
                // The pre-request text becomes a history entry before the reply replaces the
                // field, so undo can restore it.
                historyHelper.addHistory(current)
                setText4CurrentEditor(it.text)

                aiStatus = 1
                updateBackIcon()
                changeKeyboardButton2Common()
                update3ButtonState()
            }, object : ErrorAction() {

                // A failure restores the idle state and shows the Message text.
                override fun handle(message: Message) {
                    binding.buttonMakeItGood.text = currentPrompt!!.name
                    aiStatus = 1
                    updateBackIcon()
                    changeKeyboardButton2Common()
                    update3ButtonState()
                    showToast(message.message)
                }
            })
        // Tracked in compositeDisposable so backToDefault cancels it, and kept in currentAiTask so
        // the AI button can cancel it.
        disposable.add()
        currentAiTask = disposable
    }

    /**
     * While the request runs, a progress indicator replaces the done icon. On success the prompt
     * is stored locally, the field is cleared and the panel closes, which reopens the prompt list.
     * The adapter is then refilled with the stored prompts behind a PromptBean of id -1 at
     * position 0, the same shape updatePromptsListShowing builds.
     */
    private fun createNewPrompt(content: String) {
        binding.addNewPromptProgress.visibility = View.VISIBLE
        binding.addNewPromptDone.visibility = View.GONE
        ApiService.get().retrofit().create(ChatgptApi::class.java).createPrompt(content)
            .subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribe({
                showToast(getString(R.string.success))
                binding.addNewPromptProgress.visibility = View.GONE
                binding.addNewPromptDone.visibility = View.VISIBLE
                PromptsHelper.addNewPrompt(it)
                binding.addNewPromptEt.setText("")
                checkExitAddNewPromptCt()
                val data = ArrayList(PromptsHelper.getPromptsFromLocal())
                val addNewPromptBean = PromptBean()
                addNewPromptBean.id = -1
                data.add(0, addNewPromptBean)
                (binding.keyboardPromptsRv.adapter as? PromptAdapter)?.setNewData(data)
            }, object : ErrorAction() {
                override fun handle(message: Message) {
                    showToast(message.message)
                    binding.addNewPromptProgress.visibility = View.GONE
                    binding.addNewPromptDone.visibility = View.VISIBLE
                }
            })
    }

    /**
     * The local copy is removed only after the server call succeeds, and a failure is only
     * printed. The list on screen is not refreshed here.
     */
    private fun deletePrompt(id: Int) {
        ApiService.get().retrofit().create(ChatgptApi::class.java).deletePrompt(id).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            PromptsHelper.deletePrompt(id)
        }, {
            it.printStackTrace()
        })
    }

    private fun setText4CurrentEditor(text: String) {
        currentInputConnection?.let {
            // Marks characters 0 to MAX_LENGTH as composing so that commitText replaces them with
            // the result.
            it.setComposingRegion(0, MAX_LENGTH)
            it.commitText(text, 1)
        }
        // Committing ends the composing span, so the tracked word is cleared too.
        composingText = ""
    }

    /**
     * State 0 shows the plain icon and hides the AI actions, state 1 shows the back icon and state
     * 2 the cancel icon. The actions stay visible in both 1 and 2.
     */
    private fun updateBackIcon() {
        when (aiStatus) {
            0 -> {
                binding.buttonAi.setImageResource(R.mipmap.ic_grammar_fix)
                binding.aiActionsCt.visibility = View.GONE
            }

            1 -> {
                binding.buttonAi.setImageResource(R.mipmap.ic_grammar_fix_back)
                binding.aiActionsCt.visibility = View.VISIBLE
            }

            else -> {
                binding.buttonAi.setImageResource(R.mipmap.ic_grammar_fix_cancel)
                binding.aiActionsCt.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applied to the whole key container while a request runs; changeKeyboardButton2Common
     * restores the normal key text color.
     */
    private fun changeKeyboardButton2Gray() {
        binding.keyboardContainer.changeViewColor(getColor(R.color.hex_be))
    }

    private fun changeKeyboardButton2Common() {
        binding.keyboardContainer.changeViewColor(getColor(R.color.key_button_text_color))
    }

    /**
     * Returns the field text as reported by getExtractedText for a default request.
     */
    private fun InputConnection.getCurrentTextFromEditor(): String {
        val extract = getExtractedText(ExtractedTextRequest(), 0)
        return extract.text.toString()
    }

    /**
     * Undo, redo and more are enabled only in aiStatus 1, and undo and redo also depend on the
     * history position. Disabled buttons get the hex_8c tint. The binding check lets onFinishInput
     * call this before the view exists.
     */
    private fun update3ButtonState() {
        if (!::binding.isInitialized) return
        val canUndo = aiStatus == 1 && historyHelper.canBack()
        binding.buttonUndo.isEnabled = canUndo
        binding.buttonUndo.setColorFilter(
            getColor(
                if (canUndo) R.color.key_button_text_color
                else R.color.hex_8c
            )
        )

        val canRedo = aiStatus == 1 && historyHelper.canForward()
        binding.buttonRedo.isEnabled = canRedo
        binding.buttonRedo.setColorFilter(
            getColor(
                if (canRedo) R.color.key_button_text_color
                else R.color.hex_8c
            )
        )

        val canUse = aiStatus == 1
        binding.buttonMore.isEnabled = canUse
        binding.buttonMore.setColorFilter(
            getColor(
                if (canUse) R.color.key_button_text_color
                else R.color.hex_8c
            )
        )
    }

    /**
     * Showing the list hides the keys and builds a new adapter each time, with a PromptBean of id
     * -1 placed before the stored prompts. Hiding it detaches the adapter and shows the keys
     * again.
     */
    private fun updatePromptsListShowing(show: Boolean) {
        if (show) {
            binding.keyboardPromptsRv.visibility = View.VISIBLE
            binding.keyboardContainer.visibility = View.GONE
            binding.buttonMore.setImageResource(R.mipmap.ic_keyboard)
            val data = ArrayList(PromptsHelper.getPromptsFromLocal())
            val addNewPromptBean = PromptBean()
            addNewPromptBean.id = -1
            data.add(0, addNewPromptBean)
            val promptAdapter = PromptAdapter(this,
                data,
                {
                    // Sending from the list also checks the quota first.
                    if (!checkPayment()) sendMessage(it)
                },
                {
                    // Selecting a prompt makes it current and stores its id, which
                    // onCreateInputView restores next time.
                    currentPrompt = it
                    binding.buttonMakeItGood.text = it.name
                    SettingHelper.setMarkedPromptId(it.id)
                },
                {
                    // Opens the add-prompt panel. The half-typed word in the host field is
                    // committed, and a connection made from the panel's EditText is stored so
                    // later keys edit it (see onKeyPressed).
                    updatePromptsListShowing(false)
                    binding.candidateWordCt.visibility = View.GONE
                    binding.addNewPromptCt.visibility = View.VISIBLE
                    binding.addNewPromptEt.requestFocus()
                    composingText = ""
                    currentInputConnection?.finishComposingText()
                    val info = EditorInfo()
                    info.inputType = InputType.TYPE_CLASS_TEXT
                    info.initialSelStart = binding.addNewPromptEt.selectionStart
                    info.initialSelEnd = binding.addNewPromptEt.selectionEnd
                    inputConn4ImeEditText = binding.addNewPromptEt.onCreateInputConnection(info)
                }
            ) { deletePrompt(it) }
            binding.keyboardPromptsRv.adapter = promptAdapter
        } else {
            binding.keyboardPromptsRv.visibility = View.GONE
            binding.keyboardContainer.visibility = View.VISIBLE
            binding.buttonMore.setImageResource(R.mipmap.ic_more)
            binding.keyboardPromptsRv.adapter = null
        }
    }

    /**
     * Closes the add-prompt panel through the back button's handler, so the same cleanup runs.
     */
    private fun checkExitAddNewPromptCt() {
        if (binding.addNewPromptCt.visibility == View.VISIBLE) {
            binding.addNewPromptBack.callOnClick()
        }
    }

    /**
     * When no quota remains, resets to aiStatus 0, shows the payment banner and returns true;
     * callers stop on true.
     */
    private fun checkPayment(): Boolean {
        if (!AccountHelper.hasRemainQuota()) {
            backToDefault()

            aiStatus = 0
            updateBackIcon()
            binding.buttonMore.setImageResource(R.mipmap.ic_more)

            binding.paymentBanner.visibility = View.VISIBLE
            return true
        }
        return false
    }

    private fun toPaymentPage() {
        // The keyboard hides first. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
        // service context.
        requestHideSelf(0)
        val intent = Intent(this, PaymentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
