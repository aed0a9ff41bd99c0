/*
 * An input method service that builds the keyboard view and turns the keyboard view's key codes
 * into edits on the current input connection. It shows word completions and next-word picks from a
 * prediction index that loads in the background, and runs AI features on text captured from the
 * field. onCreateInputView inflates the layout, binds views and wires listeners, and it must run
 * first because it initializes prefs. The edit paths (onKey, commitText, suggestion picks) then
 * call updateSuggestions, which also drives automatic shift. runAi captures text, sets aiRunning
 * and hands off to ReplyHandler on serviceScope, and the companion helpers turn results or errors
 * into panel text or a status line.
 */
package com.brirara.ime

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.inputmethodservice.InputMethodService
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.brirara.MainActivity
import com.brirara.PlansActivity
import com.brirara.R
import com.brirara.SettingsActivity
import com.brirara.api.ApiErrors
import com.brirara.api.ApiResponse
import com.brirara.api.GenerateData
import com.brirara.api.ReplyData
import com.brirara.api.RewriteData
import app.ai.CapturedText
import app.ai.KeyFeedback
import keyboard.KeyListener
import app.ai.KeyboardLayer
import app.ai.PanelTab
import app.ai.PredictionIndex
import app.ai.ReplyHandler
import app.ai.SuggestionClickListener
import app.ai.ToolbarClickListener
import app.ai.AiTextFetcher
import app.ai.ToneRewriter
import app.ai.loadDictionaryTask
import app.ai.ShiftState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.HttpException
import storage.AppPreferences
import theme.ThemeFactory
import java.net.HttpURLConnection

class KeyboardService : InputMethodService(), KeyListener {

    /**
     * The Lazy itself is kept as a field and feedback delegates to it, so KeyFeedback is built on
     * first use, normally the loadSound call in onCreateInputView.
     */
    @JvmField val feedbackHolder = lazy { KeyFeedback(this) }
    private val feedback by feedbackHolder

    private var keyboardView: GboardKeyboardView? = null
    private var keyboardRootView: View? = null

    private var aiPanel: View? = null
    private var aiPanelText: TextView? = null
    private var aiStatus: TextView? = null
    private var aiStrip: View? = null
    var aiChips: View? = null
    var aiBubble: ImageButton? = null
    @JvmField var aiToneBar: LinearLayout? = null
    private var aiSuggestRow: View? = null
    private var settingsButton: ImageButton? = null
    private var keyPreview: KeyPreviewView? = null

    /**
     * Bound in onCreateInputView. Position i in this list matches index i in currentSuggestions
     * and the index handed to each SuggestionClickListener.
     */
    private var suggestionViews: List<TextView> = emptyList()
    @JvmField var currentSuggestions: List<String> = emptyList()

    @Volatile
    var suggestionIndex: PredictionIndex? = null
    /**
     * Stops a second loadDictionaryTask from starting while one is in flight. It resets only when
     * the launched coroutine returns.
     */
    private var suggestionsLoading = false
    /**
     * Set in onStartInput. It gates suggestions, auto caps, the auto period on space and the
     * punctuation space pull-back.
     */
    private var isTextField = false

    /**
     * Each entry becomes one button in onAiTone. The same string goes to ToneRewriter and into the
     * feature name as "tone:<entry>".
     */
    val toneOptions = listOf("formal", "casual", "friendly", "professional", "polite", "excited")

    lateinit var prefs: AppPreferences

    /**
     * Cached copies of preferences, refreshed by applyPreferences whenever the keyboard view
     * exists.
     */
    @JvmField var vibrateEnabled = true
    @JvmField var vibrationStrength = 70
    @JvmField var soundEnabled = false
    @JvmField var soundVolume = 70
    private var autoCapsEnabled = true
    private var autoSpaceEnabled = true
    private var suggestionsEnabled = true

    /**
     * runAi returns at once while this is true, so only one AI request runs at a time. runAi sets
     * it before launching ReplyHandler.
     */
    @Volatile
    var aiRunning = false

    /**
     * Run when the status line is tapped. showAiStatus sets it and hideAiStatus clears it.
     */
    @JvmField var aiErrorAction: (() -> Unit)? = null

    @JvmField var pendingAiJob: ((Any?) -> Any?)? = null
    /**
     * The AI result currently shown in the panel. Insert commits it, and hideAiUi clears it.
     */
    @JvmField var panelText: String? = null
    /**
     * Text and origin captured by the last runAi. capturedFromSelection tells whether the source
     * was a selection or the whole field.
     */
    @JvmField var capturedText: String? = null
    @JvmField var capturedFromSelection = false

    /**
     * Main dispatcher, so launched work can touch views directly. SupervisorJob keeps one failed
     * child from cancelling the others, and the scope is cancelled in onDestroy.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreateInputView(): View {
        // prefs must be set before applyPreferences below, which reads it without a check.
        prefs = AppPreferences.getInstance(this)
        feedback.loadSound()

        val root = layoutInflater.inflate(R.layout.keyboard_view, null)
        keyboardRootView = root

        keyboardView = root.findViewById(R.id.keyboard)
        keyboardView?.listener = this
        // The AI views are not looked up yet, so the applyTheme inside this call skips them
        // through null-safe calls. The applyTheme call further down themes them once they are
        // bound.
        applyPreferences()

        aiPanel = root.findViewById(R.id.ai_panel)
        aiPanelText = root.findViewById(R.id.ai_panel_text)
        aiStatus = root.findViewById(R.id.ai_status)
        aiStrip = root.findViewById(R.id.ai_strip)
        aiChips = root.findViewById(R.id.ai_chips)
        aiBubble = root.findViewById(R.id.btn_ai_bubble)
        aiToneBar = root.findViewById(R.id.ai_tone_bar)
        aiSuggestRow = root.findViewById(R.id.ai_suggest_row)
        settingsButton = root.findViewById(R.id.btn_kb_settings)
        keyPreview = root.findViewById(R.id.key_preview)

        // listOfNotNull drops slots missing from the layout, so listener indexes follow the
        // surviving views and not the layout ids.
        suggestionViews = listOfNotNull<TextView>(
            root.findViewById(R.id.tv_suggestion_1),
            root.findViewById(R.id.tv_suggestion_2),
            root.findViewById(R.id.tv_suggestion_3)
        )
        suggestionViews.forEachIndexed { i, v ->
            v.setOnClickListener(SuggestionClickListener(this, i))
        }

        applyTheme()
        // Starts with the feature chips hidden and the suggestion row showing.
        setAiPanelVisible(false)

        settingsButton?.setOnClickListener { setAiPanelVisible(false); openScreen(PanelTab.SETTINGS) }

        // Starts loading the prediction index once per service. updateSuggestions holds the same
        // guarded trigger in case this one has not run.
        if (suggestionIndex == null && !suggestionsLoading) {
            suggestionsLoading = true
            serviceScope.launch {
                loadDictionaryTask(this@KeyboardService)
                suggestionsLoading = false
            }
        }
        setSuggestions(emptyList())

        // Tapping the status runs whatever follow-up the last showAiStatus attached, such as
        // opening the app after a login prompt.
        aiStatus?.setOnClickListener {
            val action = aiErrorAction
            if (action != null) action.invoke()
        }

        // AI bubble — single tap toggles panel
        aiBubble?.setOnClickListener {
            // The chips' current visibility decides the toggle: visible chips get hidden, and
            // anything else shows them.
            setAiPanelVisible(aiChips?.visibility != View.VISIBLE)
        }

        root.findViewById<View>(R.id.btn_ai_close)?.setOnClickListener {
            setAiPanelVisible(false)
        }

        root.findViewById<View>(R.id.btn_ai_grammar)?.setOnClickListener {
            // withLogin hides the chips and checks login first. runAi checks login again on its
            // own, since the tone buttons call it directly.
            withLogin { runAi("grammar", AiTextFetcher(0)) }
        }
        root.findViewById<View>(R.id.btn_ai_rewrite)?.setOnClickListener {
            withLogin { runAi("rewrite", AiTextFetcher(2)) }
        }
        root.findViewById<View>(R.id.btn_ai_tone)?.setOnClickListener {
            withLogin { onAiTone() }
        }
        root.findViewById<View>(R.id.btn_ai_reply)?.setOnClickListener {
            withLogin { runAi("reply", AiTextFetcher(1)) }
        }

        root.findViewById<View>(R.id.btn_replace)?.setOnClickListener(ToolbarClickListener(this, 11))
        // Insert commits the result at the cursor and leaves existing text alone. It does nothing
        // if no result is held.
        root.findViewById<View>(R.id.btn_insert)?.setOnClickListener {
            val text = panelText ?: return@setOnClickListener
            currentInputConnection?.commitText(text, 1)
            hideAiUi()
        }
        root.findViewById<View>(R.id.btn_copy)?.setOnClickListener(ToolbarClickListener(this, 1))
        root.findViewById<View>(R.id.btn_dismiss)?.setOnClickListener {
            hideAiUi()
        }

        return root
    }

    /**
     * Rebuilds the tone bar on every call: it clears old children, adds one equal-width button per
     * tone and then a close button, and swaps the bar in for the suggestion row.
     */
    private fun onAiTone() {
        val bar = aiToneBar ?: return
        bar.removeAllViews()
        bar.visibility = View.VISIBLE
        aiSuggestRow?.visibility = View.GONE
        // Converts dp to pixels and truncates. With a density of 2.75, 14 dp gives 38.5, which
        // becomes 38 px.
        val dp = { i: Int -> (i * resources.displayMetrics.density).toInt() }
        toneOptions.forEach { tone ->
            val btn = TextView(this).apply {
                text = tone
                textSize = 12f
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                gravity = Gravity.CENTER
                setPadding(dp(14), dp(8), dp(14), dp(8))
                setTextColor(0xFFD4DDE6.toInt())
                backgroundTintList = android.content.res.ColorStateList.valueOf(0xFF334E68.toInt())
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    bar.visibility = View.GONE
                    aiSuggestRow?.visibility = View.VISIBLE
                    // The feature becomes, for example, "tone:formal". extractResultText has no
                    // case for it, so the result is read as GenerateData.
                    runAi("tone:$tone", ToneRewriter(tone))
                }
            }
            // Width 0 with weight 1 makes every button share the bar's width equally, the close
            // button included.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f; setMargins(dp(3), 0, dp(3), 0)
            }
            bar.addView(btn, params)
        }
        val closeBtn = TextView(this).apply {
            text = "✕"
            textSize = 12f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            gravity = Gravity.CENTER
            setPadding(dp(14), dp(8), dp(14), dp(8))
            setTextColor(0xFFD4DDE6.toInt())
            backgroundTintList = android.content.res.ColorStateList.valueOf(0xFF334E68.toInt())
            isClickable = true
            isFocusable = true
            setOnClickListener { bar.visibility = View.GONE; aiSuggestRow?.visibility = View.VISIBLE }
        }
        val cp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f; setMargins(dp(3), 0, dp(3), 0)
        }
        bar.addView(closeBtn, cp)
    }

    /**
     * Blank or out-of-range slots are ignored, so tapping an empty suggestion view does nothing.
     */
    private fun onSuggestionPicked(index: Int) {
        val suggestion = currentSuggestions.getOrNull(index) ?: return
        if (suggestion.isEmpty()) return
        currentInputConnection?.let { ic ->
            if (isTextField) {
                val textBefore = ic.getTextBeforeCursor(50, 0)?.toString() ?: ""
                // The word being typed right before the cursor, if any
                val typed = trailingWord(textBefore)
                // Ends any composing span first so the deletion acts on plain committed text.
                ic.finishComposingText()
                if (typed.isNotEmpty()) {
                    ic.deleteSurroundingText(typed.length, 0)
                }
                ic.commitText("$suggestion ", 1)
            } else {
                ic.commitText(suggestion, 1)
            }
            updateSuggestions()
        }
    }

    /**
     * Slots beyond the list show empty text and stop being clickable. Entries beyond the number of
     * views are kept in currentSuggestions but not shown.
     */
    private fun setSuggestions(suggestions: List<String>) {
        currentSuggestions = suggestions
        suggestionViews.forEachIndexed { i, tv ->
            val s = suggestions.getOrNull(i)
            tv.text = s ?: ""
            tv.isClickable = s != null
        }
    }

    fun applyPreferences() {
        // Without a keyboard view the cached flags keep their old values, because nothing below
        // runs.
        val view = keyboardView ?: return

        vibrateEnabled = prefs.sharedPreferences.getBoolean("vibrate", true)
        vibrationStrength = prefs.vibrationStrength()
        soundEnabled = prefs.sharedPreferences.getBoolean("sound", false)
        soundVolume = prefs.sharedPreferences.getInt("sound_volume", 70).coerceIn(0, 100)
        autoCapsEnabled = prefs.sharedPreferences.getBoolean("auto_caps", true)
        autoSpaceEnabled = prefs.sharedPreferences.getBoolean("auto_space", true)
        suggestionsEnabled = prefs.sharedPreferences.getBoolean("suggestions", true)
        view.numberRowEnabled = prefs.sharedPreferences.getBoolean("number_row", false)
        view.keyPreviewEnabled = prefs.sharedPreferences.getBoolean("key_preview", true)
        view.holdForSymbolsEnabled = prefs.sharedPreferences.getBoolean("hold_symbols", true)
        view.autoCapsEnabled = autoCapsEnabled

        // The height is a percentage of the screen, clamped to 28..42. On a 2400 px tall screen
        // the default 33 gives 2400 * 33 / 100 = 792 px. A view with no layoutParams is left
        // unsized.
        val pct = prefs.sharedPreferences.getInt("kb_height", 33).coerceIn(28, 42)
        val totalH = resources.displayMetrics.heightPixels
        val kbH = totalH * pct / 100
        view.layoutParams = view.layoutParams?.apply { height = kbH }

        applyTheme()
    }

    fun applyTheme() {
        // The dark flag goes to the keyboard and key preview, and the derived theme colors go to
        // every bound view. Views not yet bound are skipped.
        val dark = ThemeFactory.loadThemePreference(this, prefs)
        val t = ThemeFactory.createTheme(this, dark)

        val bg = t.background
        val surface = t.chipTextColor
        val primary = t.actionColor
        val accent = t.accent
        val text = t.textColor

        keyboardView?.darkTheme = dark

        keyboardRootView?.setBackgroundColor(bg)
        aiStrip?.setBackgroundColor(bg)
        aiBubble?.backgroundTintList = android.content.res.ColorStateList.valueOf(surface)
        aiBubble?.imageTintList = android.content.res.ColorStateList.valueOf(bg)
        // The close chip uses the primary color on accent. The four feature chips in AI_BUTTON_IDS
        // use the chip text color on accent.
        aiChips?.let { chips ->
            chips.findViewById<TextView>(R.id.btn_ai_close)?.apply {
                setTextColor(primary)
                backgroundTintList = android.content.res.ColorStateList.valueOf(accent)
            }
            AI_BUTTON_IDS.forEach { id ->
                chips.findViewById<TextView>(id)?.apply {
                    setTextColor(surface)
                    backgroundTintList = android.content.res.ColorStateList.valueOf(accent)
                }
            }
        }
        aiPanel?.setBackgroundColor(bg)
        aiPanelText?.setTextColor(text)
        keyPreview?.darkTheme = dark
        settingsButton?.imageTintList = android.content.res.ColorStateList.valueOf(primary)
        suggestionViews.forEach { it.setTextColor(surface) }

        // Tone buttons added by onAiTone are direct TextView children and get the text color. Any
        // nested LinearLayout has its inner TextViews themed as chips.
        aiToneBar?.let { bar ->
            bar.setBackgroundColor(bg)
            for (i in 0 until bar.childCount) {
                val child = bar.getChildAt(i)
                when (child) {
                    is TextView -> child.setTextColor(text)
                    is LinearLayout -> {
                        for (j in 0 until child.childCount) {
                            val inner = child.getChildAt(j)
                            if (inner is TextView) {
                                inner.setTextColor(surface)
                                inner.backgroundTintList = android.content.res.ColorStateList.valueOf(accent)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Can be called before onCreateInputView has set prefs, so the refresh waits until it
        // exists.
        if (::prefs.isInitialized) {
            applyPreferences()
        }
        updateSuggestions()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Inflates a fresh view for the new configuration, which rebinds every field and listener
        // and reapplies preferences and theme.
        setInputView(onCreateInputView())
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        // A new field starts with the AI panel and status cleared and any shift left over from the
        // last field turned off.
        hideAiUi()
        keyboardView?.let { view ->
            view.shiftConsumed = false
            val shift = view.shift
            if (shift.isShifted()) {
                shift.state = ShiftState.OFF
                shift.consumed = false
                view.invalidate()
            }
        }
        // Only the text class counts, minus URI, email and password variations. For
        // TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD the result is false, so that field
        // gets no suggestions, auto caps or auto punctuation.
        isTextField = attribute != null && (attribute.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT &&
            when (attribute.inputType and InputType.TYPE_MASK_VARIATION) {
                InputType.TYPE_TEXT_VARIATION_URI, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> false
                else -> true
            }
        if (::prefs.isInitialized) {
            applyPreferences()
        }
        // Also sets the initial shift, for example capitalizing at the start of an empty text
        // field.
        updateSuggestions()
    }

    override fun onWindowShown() {
        super.onWindowShown()
        if (::prefs.isInitialized) {
            applyPreferences()
        }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        // An empty label hides the key preview, so it does not linger after the window goes away.
        onKeyPreview(null, 0f)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        hideAiUi()
        setSuggestions(emptyList())
    }

    /**
     * Clears the result, the captured text, the status and the tone bar. It leaves the feature
     * chips and aiRunning as they are.
     */
    fun hideAiUi() {
        aiPanel?.visibility = View.GONE
        panelText = null
        capturedText = null
        hideAiStatus()
        aiToneBar?.visibility = View.GONE
        onKeyPreview(null, 0f)
    }

    override fun onDestroy() {
        // Cancels in-flight dictionary loads and AI requests before the sound pool is released.
        // The released flag is set before the pool goes away.
        serviceScope.cancel()
        feedback.released = true
        feedback.soundPool?.release()
        feedback.soundPool = null
        feedback.soundId = 0
        super.onDestroy()
    }

    override fun onKey(code: Int) {
        val ic = currentInputConnection ?: return
        when (code) {
            KEY_BACKSPACE -> {
                // With a non-empty selection, committing "" replaces the selection, so Backspace
                // removes it in one step.
                val selected = ic.getExtractedText(ExtractedTextRequest(), 0)
                if (selected != null &&
                    selected.selectionStart != selected.selectionEnd &&
                    kotlin.math.abs(selected.selectionEnd - selected.selectionStart) > 0
                ) {
                    ic.commitText("", 1)
                } else {
                    val before = ic.getTextBeforeCursor(2, 0)?.toString().orEmpty()
                    if (before.isNotEmpty()) {
                        // Deletes two chars when they form a surrogate pair. With an emoji before
                        // the cursor, the two chars read are its high and low halves, so both go
                        // and no half character is left.
                        val deleteCount = if (before.length == 2 && before[0].isHighSurrogate()) 2 else 1
                        ic.deleteSurroundingText(deleteCount, 0)
                    }
                }
                updateSuggestions()
            }
            KEY_SPACE -> {
                val before = ic.getTextBeforeCursor(2, 0)?.toString().orEmpty()
                // A space typed right after "word " turns into "word. ", in plain text fields only.
                // Only two chars are read, so "  " trims to nothing and gets a plain space.
                val insertPeriod = if (autoSpaceEnabled && isTextField && before.endsWith(" ")) {
                    val last = before.trimEnd().lastOrNull()
                    when {
                        last == null -> null
                        last.isLetterOrDigit() || last == ')' || last == ']' || last == '}' || last == '"' || last == '”' -> ". "
                        last.isSurrogate() -> ". "
                        else -> null
                    }
                } else null
                if (insertPeriod != null) {
                    // The batch edit makes the deletion and the new ". " reach the editor as one
                    // change.
                    ic.beginBatchEdit()
                    ic.deleteSurroundingText(1, 0)
                    ic.commitText(insertPeriod, 1)
                    ic.endBatchEdit()
                } else {
                    ic.commitText(" ", 1)
                }
                updateSuggestions()
            }
            KEY_ENTER -> {
                // Sends a real key press rather than committing a newline, which lets the editor
                // apply its own Enter handling.
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
                setSuggestions(emptyList())
                // Passing "\n" makes updateShiftState treat the next char as a sentence start.
                updateShiftState("\n")
            }
            KEY_DELETE_WORD -> {
                // Reads at most 64 chars. With "hello world  " the trailing spaces move end to 11,
                // the scan stops at the space at index 5, so wordStart is 6 and 13 - 6 = 7 chars
                // ("world  ") are deleted.
                val before = ic.getTextBeforeCursor(64, 0)?.toString() ?: ""
                var end = before.length
                while (end > 0 && before[end - 1] == ' ') end--
                var wordStart = end
                while (wordStart > 0) {
                    val c = before[wordStart - 1]
                    if (c.isLetterOrDigit() || c == '\'' || c == '’' || c == '-' || c == '_' || c.isSurrogate()) wordStart--
                    else break
                }
                // Remove the word together with the spaces typed after it
                val deleteCount = if (wordStart != end) before.length - wordStart else 0
                // When no word chars sit before the cursor, such as "a!", a single char is deleted
                // instead.
                ic.deleteSurroundingText(deleteCount.takeIf { it != 0 } ?: 1, 0)
                updateSuggestions()
            }
        }
    }

    override fun onCandidateHover(index: Int, candidates: List<String>?) {
        val preview = keyPreview ?: return
        // A popup needs at least two candidates, and fewer hides it.
        if (candidates == null || candidates.size < 2) {
            if (preview.visibility != View.GONE) {
                preview.visibility = View.GONE
                preview.candidates = emptyList()
                preview.previewText = ""
            }
            return
        }
        if (candidates.size >= 2) {
            preview.candidates = candidates
            // Clamps the highlight, so index 5 with 3 candidates highlights index 2.
            preview.highlightIndex = index.coerceIn(0, candidates.size - 1)
            preview.visibility = View.VISIBLE
            preview.invalidate()
        }
    }

    override fun onKeyPreview(label: String?, keyCenterX: Float) {
        val preview = keyPreview ?: return
        // Other code calls this with a null label to force the preview hidden.
        if (label.isNullOrEmpty()) {
            if (preview.visibility != View.GONE) {
                preview.visibility = View.GONE
                preview.candidates = emptyList()
                preview.previewText = ""
            }
            return
        }
        preview.previewText = label
        preview.previewX = keyCenterX
        preview.candidates = emptyList()
        preview.visibility = View.VISIBLE
        preview.invalidate()
    }

    override fun commitText(text: String) {
        val ic = currentInputConnection ?: return
        // Only single-char commits in text fields with auto space on are checked, and only the
        // last two chars are read.
        if (autoSpaceEnabled && isTextField && text.length == 1) {
            val before = ic.getTextBeforeCursor(2, 0)?.toString().orEmpty()
            // Punctuation typed after an auto-inserted space pulls back onto the word. "hello "
            // plus "," gives "hello,". The space stays when the char before it is not a word end,
            // and in address and password fields.
            if (text[0] in ".,!?;:%" && before.endsWith(" ")) {
                val last = before.trimEnd()
                    .let { if (it.isEmpty()) null else it[it.length - 1] }
                // Uses the same word-end set as the space rule. After "hi. " a "?" keeps the
                // space, because '.' is not a word end.
                val prevIsWordEnd = last != null && (last.isLetterOrDigit() || last == ')' || last == ']' || last == '}' || last == '"' || last == '”' || last.isSurrogate())
                if (prevIsWordEnd) ic.deleteSurroundingText(1, 0)
            }
        }
        ic.commitText(text, 1)
        updateSuggestions()
    }

    fun updateSuggestions() {
        val ic = currentInputConnection ?: run {
            setSuggestions(emptyList())
            return
        }
        // Non-text fields read nothing. updateShiftState still runs, but auto caps stays off there
        // because isTextField is false.
        val before = if (isTextField) {
            ic.getTextBeforeCursor(48, 0)?.toString().orEmpty()
        } else ""
        updateShiftState(before)

        if (!suggestionsEnabled || !isTextField) {
            setSuggestions(emptyList())
            return
        }
        val index = suggestionIndex
        if (index == null) {
            // Returns with the old suggestions still showing while the index loads. The load
            // starts only if none is in flight.
            if (suggestionIndex == null && !suggestionsLoading) {
                suggestionsLoading = true
                serviceScope.launch {
                    loadDictionaryTask(this@KeyboardService)
                    suggestionsLoading = false
                }
            }
            return
        }

        // A non-empty trailing word means completion, and an empty one means predicting the next
        // word.
        val typed = trailingWord(before)
        val suggestions = if (typed.isNotEmpty()) {
            val prefix = typed.trim().lowercase()
            // Completions are the first matches in index.words order, capped at index.maxSuggestions
            // entries.
            val completions = if (prefix.length >= 1) {
                index.words
                    .asSequence()
                    .filter { it.startsWith(prefix) }
                    .take(index.maxSuggestions)
                    .toList()
            } else emptyList()
            completions.map { matched ->
                if (typed.isEmpty()) matched else {
                    // The casing of what was typed carries over. "Hel" gives "Hello" from "hello",
                    // "HE" (two or more chars, none lowercase) gives "HELLO", and "hel" leaves the
                    // match as it is.
                    if (typed.length >= 2 && typed.none { it.isLowerCase() }) matched.uppercase()
                    else if (typed[0].isUpperCase() && matched.isNotEmpty()) matched.replaceFirstChar { it.uppercase() }
                    else matched
                }
            }
        } else {
            // For "good " the trailing word is empty, trimming gives "good", and up to
            // maxSuggestions entries stored under "good" are shown. If the word before the cursor
            // ends in a digit, as in "abc1", no word is found and nothing is shown.
            val textBeforeWord = before.trimEnd()
            val previousWord = trailingWord(textBeforeWord).trim().lowercase()
            if (previousWord.isNotEmpty()) {
                val entry = index.entries[previousWord]
                (entry ?: emptyList<String>()).take(index.maxSuggestions)
            } else emptyList()
        }
        setSuggestions(suggestions)
    }

    private fun updateShiftState(before: String) {
        val view = keyboardView ?: return

        // A sentence start means nothing before the cursor, or a last non-space char that is a
        // newline, '.', '!', '?' or '…'. Only spaces are trimmed, not tabs.
        val shouldCapitalize = autoCapsEnabled && isTextField && run {
            val trimmed = before.trimEnd(' ')
            if (trimmed.isEmpty()) true
            else {
                val last = trimmed[trimmed.length - 1]
                last == '\n' || ".!?…".indexOf(last) >= 0
            }
        }
        // Shift is only adjusted on the letters layer.
        if (view.mode != KeyboardLayer.LETTERS) return

        val shift = view.shift
        if (shouldCapitalize) {
            // An automatic shift is marked through shiftConsumed so it can be undone later. A
            // shift the user set by hand, without that mark, is never turned off here.
            if (view.autoCapsEnabled && shift.state == ShiftState.OFF) {
                shift.state = ShiftState.ONCE
                shift.consumed = true
                view.shiftConsumed = true
                view.invalidate()
            }
        } else if (view.shiftConsumed && shift.state == ShiftState.ONCE) {
            shift.state = ShiftState.OFF
            shift.consumed = false
            view.shiftConsumed = false
            view.invalidate()
        }
    }

    fun runAi(feature: String, fetcher: suspend (String, String) -> ApiResponse<*>) {
        logDebug("runAi feature=$feature isAiRunning=$aiRunning")
        if (aiRunning) return
        if (!requireLogin()) return

        val ic = currentInputConnection
        // Capture order: a non-blank selection, then the whole extracted text, then up to 2000
        // chars before plus 2000 after the cursor, else nothing. For "Hello world" with 6..11
        // selected, "world" is taken with isSelection true.
        val captured: CapturedText? = if (ic == null) {
            logDebug("capture: no InputConnection")
            null
        } else run {
            logDebug("capture: have IC")
            val extracted = ic.getExtractedText(ExtractedTextRequest(), 0)
            logDebug("capture: extracted=${extracted?.text?.let { "len=${it.length}" } ?: "null"}")
            val fullText = extracted?.text?.toString()
            if (fullText != null) {
                val selEnd = extracted.selectionEnd
                val selStart = extracted.selectionStart
                if (selEnd > selStart) {
                    // Clamps the selection bounds to the text, which covers a negative start when
                    // the editor reports no selection.
                    val s = selStart.coerceAtLeast(0)
                    val e = selEnd.coerceAtMost(fullText.length)
                    val selected = fullText.substring(s, e)
                    if (selected.isNotBlank()) {
                        return@run CapturedText(selected, true)
                    }
                }
                if (fullText.isNotBlank()) {
                    return@run CapturedText(fullText, false)
                }
            }
            val fallbackText = buildString {
                append(ic.getTextBeforeCursor(2000, 0)?.toString() ?: "")
                append(ic.getTextAfterCursor(2000, 0)?.toString() ?: "")
            }
            if (fallbackText.isNotBlank()) CapturedText(fallbackText, false) else null
        }
        logDebug("capture=${captured?.let { "len=${it.text.length} sel=${it.isSelection}" } ?: "null"}")
        // Nothing usable was captured, so a status is shown and aiRunning stays false.
        if (captured == null || captured.text.isBlank()) {
            showAiStatus(getString(R.string.no_text_to_process), null)
            return
        }

        aiRunning = true
        capturedText = captured.text
        capturedFromSelection = captured.isSelection
        showAiStatus(getString(R.string.ai_running), null)
        // Hides any earlier result while the new request runs.
        aiPanel?.visibility = View.GONE

        serviceScope.launch {
            // ReplyHandler gets the service, the feature, the fetcher and the captured text. What
            // happens with the outcome is up to it.
            ReplyHandler(this@KeyboardService, feature, fetcher, captured).run()
        }
    }

    private fun requireLogin(): Boolean {
        if (prefs.isLoggedIn) return true
        // Tapping this status opens the app screen.
        showAiStatus(getString(R.string.ai_login_required)) { openScreen(PanelTab.APP) }
        return false
    }

    fun showAiStatus(message: String, action: (() -> Unit)?) {
        aiStatus?.text = message
        aiStatus?.visibility = View.VISIBLE
        aiErrorAction = action
        // The status is clickable only when there is an action to run.
        aiStatus?.isClickable = action != null
    }

    private fun hideAiStatus() {
        aiStatus?.visibility = View.GONE
        aiErrorAction = null
        aiStatus?.isClickable = false
    }

    fun setAiPanelVisible(visible: Boolean) {
        // The feature chips and the suggestion row are never shown together.
        aiChips?.visibility = if (visible) View.VISIBLE else View.GONE
        aiSuggestRow?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun replaceInput() {
        val text = panelText ?: return
        val ic = currentInputConnection ?: return
        // Without a selection the whole field was processed, so it is replaced as a whole
        if (!capturedFromSelection) {
            ic.performContextMenuAction(android.R.id.selectAll)
        }
        ic.commitText(text, 1)
        hideAiUi()
    }

    fun withLogin(action: () -> Any) {
        // Hides the chips before the login check, so a failed check leaves only the status line
        // showing.
        setAiPanelVisible(false)
        if (!requireLogin()) return
        action()
    }

    fun openScreen(tab: PanelTab) {
        val cls = when (tab) {
            PanelTab.APP -> MainActivity::class.java
            PanelTab.PLANS -> PlansActivity::class.java
            PanelTab.SETTINGS -> SettingsActivity::class.java
        }
        try {
            // NEW_TASK is needed because the activity is started from a service context. Failures
            // are only logged, by exception class name.
            startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            logDebug("openScreen failed: ${e.javaClass.simpleName}")
        }
    }

    companion object {
        /**
         * The four feature chips themed together by applyTheme. The close chip is themed
         * separately.
         */
        @JvmField val AI_BUTTON_IDS = listOf(R.id.btn_ai_grammar, R.id.btn_ai_rewrite, R.id.btn_ai_tone, R.id.btn_ai_reply)

        // Special key codes delivered by the keyboard view
        private const val KEY_BACKSPACE = -3
        private const val KEY_ENTER = -4
        private const val KEY_SPACE = -5
        private const val KEY_DELETE_WORD = -11

        fun logDebug(msg: String) {
            android.util.Log.d("AiKbDebug", msg)
        }

        fun extractResultText(service: KeyboardService, feature: String, response: ApiResponse<*>): String? {
            // The feature picks the data type: "rewrite" reads RewriteData and "reply" reads
            // ReplyData. Grammar, tone and anything else read GenerateData, and a type mismatch
            // yields null.
            val data = response.data ?: return null
            return when (feature) {
                "rewrite" -> (data as? RewriteData)?.rewritten
                "reply" -> (data as? ReplyData)?.reply
                else -> (data as? GenerateData)?.generated
            }
        }

        /**
         * Returns the message to show and, optionally, the PanelTab of a screen tied to it. HTTP
         * 401 gives login required with APP, and 429 gives limit reached with PLANS. 403 prefers
         * the server message over limit reached, and other codes prefer it over the generic
         * failure.
         */
        fun toApiErrorState(service: KeyboardService, e: Exception): Pair<String, PanelTab?> {
            return if (e is HttpException) {
                val serverMsg = ApiErrors.extractServerError(e)
                when (e.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED ->
                        service.getString(R.string.ai_login_required) to PanelTab.APP
                    429 ->
                        service.getString(R.string.ai_limit_reached) to PanelTab.PLANS
                    HttpURLConnection.HTTP_FORBIDDEN ->
                        (serverMsg ?: service.getString(R.string.ai_limit_reached)) to null
                    else ->
                        (serverMsg ?: service.getString(R.string.ai_failed)) to null
                }
            } else {
                // Errors that are not HTTP are sorted by matching text in the message. "Read timed
                // out" counts as a timeout, "Unable to resolve host" means offline, and anything
                // else becomes "<failed>: <message>", or "unknown" when the message is blank.
                val msg = e.message.orEmpty()
                val isTimeout = msg.contains("timeout", ignoreCase = true) || msg.contains("timed out", ignoreCase = true)
                val isNoNetwork = msg.contains("Unable to resolve host", ignoreCase = true) ||
                    msg.contains("Failed to connect", ignoreCase = true)
                when {
                    isTimeout -> service.getString(R.string.ai_timeout) to null
                    isNoNetwork -> service.getString(R.string.ai_offline) to null
                    else -> "${service.getString(R.string.ai_failed)}: ${msg.ifBlank { "unknown" }}" to null
                }
            }
        }

        /**
         * Clears the status and shows the output. When isInsert is set, the Replace button is
         * hidden and only inserting remains.
         */
        fun showAiPanel(service: KeyboardService, output: String, isInsert: Boolean) {
            service.hideAiStatus()
            service.panelText = output
            service.aiPanelText?.text = output
            service.aiPanel?.visibility = View.VISIBLE
            service.keyboardRootView?.findViewById<View>(R.id.btn_replace)?.visibility =
                if (isInsert) View.GONE else View.VISIBLE
        }

        /**
         * Scans back to the last char that is neither a letter nor an apostrophe. "it's fine"
         * gives "fine", "don't" is returned whole, and "word " gives "". Digits end the word, so
         * "abc1" gives "".
         */
        @JvmStatic fun trailingWord(text: String): String {
            for (i in text.lastIndex downTo 0) {
                val c = text[i]
                if (!c.isLetter() && c != '\'') return text.substring(i + 1)
            }
            return text
        }
    }
}
