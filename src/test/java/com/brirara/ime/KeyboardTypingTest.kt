/*
 * Runs the input method against a text field, pressing keys through touch events and direct
 * service calls, then checks the field's text along with the shift state, keyboard layer, key
 * preview bubble, click and vibration feedback, and suggestion strip. Each test first calls
 * openKeyboard with the preference pairs it needs, and many turn auto_caps off so letters stay as
 * typed. Timed behaviour such as held keys is stepped forward with later. reshow changes settings
 * partway through a test by committing them and then hiding and showing the window. Several tests
 * under Rules set the text with write and then call onKey, commitText or updateSuggestions on the
 * service directly, looping over tables of before and after values.
 */
package com.brirara.ime

import android.os.Vibrator
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import app.ai.KeyboardLayer
import app.ai.ShiftState
import com.brirara.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import theme.ThemeFactory

class KeyboardTypingTest : KeyboardCase() {

    /**
     * This is a getter, so each use calls view again rather than keeping the first result.
     */
    private val preview get() = view<KeyPreviewView>(R.id.key_preview)

    /** Settings changed while the keyboard is hidden apply when it shows again. */
    private fun reshow(vararg settings: Pair<String, Boolean>) {
        val edit = app.prefs.sharedPreferences.edit()
        for ((key, value) in settings) edit.putBoolean(key, value)
        // The settings are committed before the window is hidden, so they are already in place
        // when showWindow runs.
        edit.commit()
        ime.hideWindow()
        ime.showWindow(true)
        idle()
    }

    @Test
    fun lettersAreTypedIntoTheField() {
        openKeyboard("auto_caps" to false)
        type("hello")
        assertEquals("hello", text)
    }

    /**
     * One tap shifts only the a. The double tap locks the shift for c and d, and a further tap
     * releases the lock, giving AbCDe.
     */
    @Test
    fun shiftOnceCapsLockByDoubleTapAndOff() {
        openKeyboard("auto_caps" to false)
        tap(SHIFT)
        type("ab")
        doubleTap(SHIFT)
        assertEquals(ShiftState.LOCKED, keys.shift.state)
        type("cd")
        tap(SHIFT)
        type("e")
        assertEquals("AbCDe", text)
    }

    /**
     * With auto-caps on, h is capitalised at the start of the field, o after the period and space,
     * and g after the newline. The y that follows a plain space stays lower-case.
     */
    @Test
    fun sentenceStartsAreCapitalised() {
        openKeyboard()
        type("hi")
        tap(SPACE)
        type("you.")
        tap(SPACE)
        type("ok")
        tap(ENTER)
        type("go")
        assertEquals("Hi you. Ok\nGo", text)
    }

    @Test
    fun symbolPagesAndEmojiAndBack() {
        openKeyboard("auto_caps" to false)
        tap(SYMBOLS)
        type("1")
        tap(MORE_SYMBOLS)
        assertEquals(KeyboardLayer.SYMBOLS2, keys.mode)
        type("€")
        tap(MORE_SYMBOLS)
        type("@")
        tap(LETTERS)
        type("a")
        tap(EMOJI)
        tap(key("😀"))
        tap(EMOJI_LETTERS)
        type("b")
        assertEquals("1€@a😀b", text)
        assertEquals(KeyboardLayer.LETTERS, keys.mode)
    }

    /**
     * The second space after hi becomes a period and a space. The comma then takes back the space
     * typed after so, giving "hi. so,".
     */
    @Test
    fun doubleSpaceGivesAPeriodAndPunctuationPullsBackTheSpace() {
        openKeyboard("auto_caps" to false)
        type("hi")
        tap(SPACE)
        tap(SPACE)
        type("so")
        tap(SPACE)
        type(",")
        assertEquals("hi. so,", text)
    }

    @Test
    fun enterStartsANewLine() {
        openKeyboard("auto_caps" to false)
        type("hi")
        tap(ENTER)
        type("x")
        assertEquals("hi\nx", text)
    }

    @Test
    fun backspaceRemovesAnEmojiWhole() {
        openKeyboard("auto_caps" to false)
        tap(EMOJI)
        tap(key("😀"))
        tap(key("😂"))
        tap(BACKSPACE)
        assertEquals("😀", text)
    }

    @Test
    fun heldBackspaceRepeatsThenDeletesWords() {
        openKeyboard()
        write("first second abcdefghij")
        val at = key(BACKSPACE)
        touch(MotionEvent.ACTION_DOWN, at)
        assertEquals("first second abcdefghi", text)
        // Eight repeats remove characters, each sooner than the last; the ninth removes a word.
        later(1100)
        // Counting from abcdefghi, the repeats remove i down to b and then the word a, stopping at
        // the space after second.
        assertEquals("first second ", text)
        // In word mode the next repeat comes within 50 ms and removes second together with the
        // space after it.
        later(50)
        assertEquals("first ", text)
        touch(MotionEvent.ACTION_UP, at)
        // No repeat fires after the release, so nothing more is deleted two seconds later.
        later(2000)
        assertEquals("first ", text)
    }

    @Test
    fun holdingAKeyOffersItsAlternates() {
        openKeyboard("auto_caps" to false)
        type("hi")
        val dot = key(".")
        touch(MotionEvent.ACTION_DOWN, dot)
        later(420)
        assertEquals(View.VISIBLE, preview.visibility)
        assertEquals(listOf("…", ".", ","), preview.candidates.take(3))
        // The pressed character is the second candidate, and it starts out highlighted.
        assertEquals(1, preview.highlightIndex)
        val cell = keys.width / 12f
        touch(MotionEvent.ACTION_MOVE, dot, -cell)
        assertEquals(0, preview.highlightIndex)
        touch(MotionEvent.ACTION_UP, dot, -cell)
        // Lifting commits the highlighted alternate instead of the dot, with no space put before
        // it.
        assertEquals("hi…", text)
        assertEquals(View.GONE, preview.visibility)

        // With hold_symbols off, a one-second hold offers no alternates, and the release types a
        // plain dot after the ellipsis.
        reshow("hold_symbols" to false)
        touch(MotionEvent.ACTION_DOWN, dot)
        later(1000)
        assertTrue(preview.candidates.isEmpty())
        touch(MotionEvent.ACTION_UP, dot)
        assertEquals("hi….", text)
    }

    @Test
    fun keyPreviewShowsThePressedKeyAndGoesAway() {
        openKeyboard()
        val window = ime.window.window!!.decorView
        val height = window.height
        touch(MotionEvent.ACTION_DOWN, key("q"))
        idle()
        assertEquals(View.VISIBLE, preview.visibility)
        // The bubble is drawn over the keys; the keyboard keeps its height.
        assertEquals(height, window.height)
        // Auto-caps is on in the empty field, so the bubble shows the capital letter.
        assertEquals("Q", preview.previewText)
        touch(MotionEvent.ACTION_UP, key("q"))
        assertEquals(View.GONE, preview.visibility)
        // A press left without an end, as when touches stop arriving, hides its bubble after 3 s.
        touch(MotionEvent.ACTION_DOWN, key("e"))
        later(2900)
        // Typing Q used up the one-shot shift, so this bubble shows a lower-case e.
        assertEquals("e", preview.previewText)
        later(100)
        assertEquals(View.GONE, preview.visibility)

        reshow("key_preview" to false)
        touch(MotionEvent.ACTION_DOWN, key("w"))
        assertEquals(View.GONE, preview.visibility)
    }

    @Test
    fun clickSoundAndVibrationFollowTheSettings() {
        openKeyboard("sound" to true, "sound_volume" to 40, "vibrate_strength" to 50)
        tap(key("a"))
        val pool = shadowOf(ime.feedbackHolder.value.soundPool)
        // A sound_volume of 40 plays the click once, at volume 0.4.
        assertEquals(listOf(0.4f), pool.getResourcePlaybacks(R.raw.key_click).map { it.leftVolume })
        val vibrator = shadowOf(ime.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        assertEquals(21, vibrator.milliseconds)

        later(100)
        reshow("sound" to false, "vibrate" to false)
        tap(key("b"))
        // The count is still the single playback from the first tap, so tapping b with sound off
        // played nothing.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.key_click).size)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun suggestionsCompleteTheWordAndPredictTheNext() {
        openKeyboard()
        type("goo")
        // Auto-caps at the start of the field capitalises both completions of goo, and the third
        // slot stays empty.
        assertEquals(listOf("Good", "Goodbye", ""), suggestions())
        click(R.id.tv_suggestion_1)
        // Picking a completion replaces goo and adds a space, after which the strip offers next
        // words.
        assertEquals("Good ", text)
        assertEquals(listOf("morning", "night", "luck"), suggestions())
        click(R.id.tv_suggestion_1)
        assertEquals("Good morning ", text)
    }

    @Test
    fun numberRowAndDarkThemeReachTheKeys() {
        openKeyboard("number_row" to true, "theme_dark" to true)
        // The number row adds a fifth row to the four rows shown when it is off.
        assertEquals(5, keys.rows.size)
        type("7")
        assertEquals("7", text)
        assertEquals(ThemeFactory.createTheme(ime, true), keys.theme)
        assertTrue(preview.darkTheme)

        reshow("number_row" to false, "theme_dark" to false)
        assertEquals(4, keys.rows.size)
        assertEquals(ThemeFactory.createTheme(ime, false), keys.theme)
    }

    // Rules

    @Test
    fun shiftTransitions() {
        openKeyboard()
        // An empty field at opening puts the shift in ONCE.
        assertEquals(ShiftState.ONCE, keys.shift.state)
        // A tap on a shift the keyboard set by itself turns it off rather than locking it.
        tap(SHIFT)
        assertEquals(ShiftState.OFF, keys.shift.state)
        doubleTap(SHIFT)
        assertEquals(ShiftState.LOCKED, keys.shift.state)
        type("ab")
        assertEquals(ShiftState.LOCKED, keys.shift.state)
        tap(SYMBOLS)
        tap(LETTERS)
        // The lock does not survive a trip to the symbols layer and back.
        assertEquals(ShiftState.OFF, keys.shift.state)
        assertEquals("AB", text)
    }

    @Test
    fun autoCapsAtTheStartAndAfterASentenceOrLineEnd() {
        openKeyboard()
        // A sentence end counts after . ! ? …, or a newline, with or without trailing spaces. A
        // comma, an unfinished word and a decimal point do not count.
        val cases = listOf(
            "" to true, "Hi. " to true, "Wow!  " to true, "Why?" to true, "Hmm…" to true, "Line\n" to true,
            "Hi, " to false, "Hi" to false, "3.5" to false,
        )
        for ((before, capital) in cases) {
            write(before)
            ime.updateSuggestions()
            assertEquals(before, capital, keys.shift.isShifted())
        }
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        write("")
        // The new inputType is applied by starting input again before the shift state is checked.
        startInput()
        assertFalse(keys.shift.isShifted())
        // Nor do address fields get suggestions.
        type("go")
        // go stays lower-case and the three suggestion slots are empty.
        assertEquals(listOf("go", "", "", ""), listOf(text) + suggestions())
    }

    @Test
    fun autoSpaceRules() {
        openKeyboard("auto_caps" to false)
        // A space after a closing bracket or an emoji still becomes a period. It does not after a
        // period that is already there, or after another space.
        val cases = listOf(
            "(hi) " to "(hi). ", "hi. " to "hi.  ", "  " to "   ", "😀 " to "😀. ",
        )
        for ((before, after) in cases) {
            write(before)
            ime.onKey(SPACE)
            assertEquals(after, text)
        }
        // Each of these marks takes back the space before it, so the mark ends up right after hi.
        for (mark in ".,!?;:%") {
            write("hi ")
            ime.commitText(mark.toString())
            assertEquals("hi$mark", text)
        }
        // A hyphen keeps the space before it. So does a comma typed after the space that follows a
        // period.
        write("hi ")
        ime.commitText("-")
        assertEquals("hi -", text)
        write(". ")
        ime.commitText(",")
        assertEquals(". ,", text)
        // Password and address fields keep the spaces typed in them.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        startInput()
        write("pa ")
        ime.onKey(SPACE)
        // Neither the double-space period nor the taking back of the space before a period happens
        // in a password field.
        assertEquals("pa  ", text)
        write("pa ")
        ime.commitText(".")
        assertEquals("pa .", text)
    }

    /**
     * With auto_space off, both spaces and the period stay exactly as typed.
     */
    @Test
    fun autoSpaceOffLeavesSpacesAlone() {
        openKeyboard("auto_caps" to false, "auto_space" to false)
        type("hi")
        tap(SPACE)
        tap(SPACE)
        type(".")
        assertEquals("hi  .", text)
    }

    @Test
    fun wordDeleteTakesTheWordBeforeTheCursorWithItsSpaces() {
        openKeyboard()
        // The word's trailing spaces go with it, while the space before it stays. Apostrophes,
        // underscores and hyphens count as part of the word. A final period or emoji is deleted on
        // its own, and an empty field stays empty.
        val cases = listOf(
            "say hello  " to "say ", "it's" to "", "a foo_bar-baz" to "a ", "hi." to "hi", "x 😀" to "x ", "" to "",
        )
        for ((before, after) in cases) {
            write(before)
            ime.onKey(-11)
            assertEquals(before, after, text)
        }
    }

    @Test
    fun suggestionsFollowTheTypedCase() {
        openKeyboard()
        // Suggestions copy the casing of the typed prefix: all caps, capitalised or lower-case.
        // After "so I ", the strip predicts words to follow I.
        val cases = listOf(
            "HE" to listOf("HE", "HER", "HEAD"), "He" to listOf("He", "Her", "Head"),
            "he" to listOf("he", "her", "head"), "I am H" to listOf("Have", "He", "His"), "so I " to listOf("am", "have", "will"),
        )
        for ((before, expected) in cases) {
            write(before)
            ime.updateSuggestions()
            assertEquals(before, expected, suggestions())
        }
    }
}
