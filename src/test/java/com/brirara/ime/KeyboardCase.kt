package com.brirara.ime

import android.graphics.RectF
import android.inputmethodservice.InputMethodService
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.TextView
import app.ai.KeyItem
import com.brirara.AppTest
import com.brirara.KeyboardTestActivity
import com.brirara.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The keyboard bound to the text field of the app's keyboard test screen, its window shown. */
abstract class KeyboardCase : AppTest() {
    lateinit var input: EditText
    lateinit var ime: KeyboardService

    val keys: GboardKeyboardView get() = view(R.id.keyboard)
    val text: String get() = input.text.toString()

    fun <T : View> view(id: Int): T = ime.window.findViewById<T>(id)!!

    fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    fun label(id: Int) = view<TextView>(id).text.toString()

    /** Starts the keyboard as the system does: input starts on the field, then the window shows. */
    fun openKeyboard(vararg settings: Pair<String, Any>) {
        val edit = app.prefs.sharedPreferences.edit()
        for ((key, value) in settings) {
            if (value is Boolean) edit.putBoolean(key, value) else edit.putInt(key, value as Int)
        }
        edit.commit()
        val screen = Robolectric.buildActivity(KeyboardTestActivity::class.java).setup()
        input = screen.get().findViewById(R.id.et_keyboard_test)!!
        ime = Robolectric.buildService(KeyboardService::class.java).create().get()
        startInput()
        // The token the system hands the input method before it may show its window.
        val window = ime.window
        window.javaClass.getDeclaredMethod("setToken", IBinder::class.java)
            .apply { isAccessible = true }.invoke(window, Binder())
        ime.showWindow(true)
        // The field's window keeps the focus, so the key events the keyboard sends reach it.
        screen.windowFocusChanged(true)
        // The word lists load in the background; once in, they refresh the suggestions and shift.
        waitFor("the dictionary") { ime.suggestionIndex != null }
    }

    /** Binds the keyboard to the field afresh, as when the field gains focus. */
    fun startInput() {
        val info = EditorInfo()
        val connection = input.onCreateInputConnection(info)
        InputMethodService::class.java
            .getDeclaredMethod("doStartInput", InputConnection::class.java, EditorInfo::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(ime, connection, info, false)
    }

    /** Sets the field's text with the cursor at its end. */
    fun write(text: String) {
        input.setText(text)
        input.setSelection(text.length)
    }

    /** The centre of the first key on the current page that [match] picks. */
    fun keyAt(match: (KeyItem) -> Boolean): Pair<Float, Float> {
        val bounds = RectF()
        keys.rows.forEachIndexed { r, row ->
            row.forEachIndexed { c, key ->
                if (match(key) && keys.getKeyBounds(r, c, bounds)) return bounds.centerX() to bounds.centerY()
            }
        }
        throw AssertionError("no such key on " + keys.mode)
    }

    fun key(label: String) = keyAt { it.code == 0 && it.label == label }

    fun key(code: Int) = keyAt { it.code == code }

    /** A touch on the keyboard's window, at a point of the key view moved [dx] sideways. */
    fun touch(action: Int, at: Pair<Float, Float>, dx: Float = 0f) {
        val origin = IntArray(2).also(keys::getLocationInWindow)
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, origin[0] + at.first + dx, origin[1] + at.second, 0)
        ime.window.window!!.decorView.dispatchTouchEvent(event)
        event.recycle()
    }

    fun tap(at: Pair<Float, Float>) {
        touch(MotionEvent.ACTION_DOWN, at)
        touch(MotionEvent.ACTION_UP, at)
        idle()
    }

    fun tap(code: Int) = tap(key(code))

    /** Two taps well within the shift key's lock window. */
    fun doubleTap(code: Int) {
        val at = key(code)
        repeat(2) {
            touch(MotionEvent.ACTION_DOWN, at)
            touch(MotionEvent.ACTION_UP, at)
        }
        idle()
    }

    /** Taps the key of each character, letters by their lower-case label. */
    fun type(chars: String) = chars.forEach { tap(key(it.lowercase())) }

    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun click(id: Int) = check(view<View>(id).performClick())

    fun suggestions() = listOf(R.id.tv_suggestion_1, R.id.tv_suggestion_2, R.id.tv_suggestion_3).map(::label)

    companion object {
        const val SHIFT = -1
        const val SYMBOLS = -2
        const val BACKSPACE = -3
        const val ENTER = -4
        const val SPACE = -5
        const val MORE_SYMBOLS = -6
        const val LETTERS = -7
        const val EMOJI = -9
        const val EMOJI_LETTERS = -10
    }
}
