/*
 * Checks that the settings screen reads and writes the keyboard preferences, previews vibration
 * and sound as their bars move, and releases its sound when destroyed, along with the keyboard
 * test and web view screens. Values are preset in the shared preferences before an activity starts
 * and read back from them after each widget change.
 */
package com.brirara

import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.os.Vibrator
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    /**
     * A getter, so each use reads the app's current preferences object.
     */
    private val saved get() = app.prefs.sharedPreferences

    @Test
    fun settingsShowAndSaveTheKeyboardPreferences() {
        // commit writes synchronously, so the values are in place before the activity reads them
        // on creation.
        saved.edit().putBoolean("theme_dark", true).putBoolean("vibrate", true).putInt("kb_height", 40)
            .putInt("vibrate_strength", 60).putString("language", "hi").commit()
        val settings = start(SettingsActivity::class.java)

        assertTrue(settings.findViewById<CompoundButton>(R.id.sw_theme)!!.isChecked)
        assertFalse(settings.findViewById<CompoundButton>(R.id.sw_number_row)!!.isChecked)
        // The height bar is offset by 28 from the saved value: a saved 40 shows as 12, and moving
        // the bar to 0 below saves 28.
        assertEquals(12, settings.findViewById<SeekBar>(R.id.seek_height)!!.progress)
        // The vibration bar is offset by 20: a saved 60 shows as 40, and progress 30 below saves
        // 50.
        assertEquals(40, settings.findViewById<SeekBar>(R.id.seek_vibration)!!.progress)
        // No sound volume was saved, so this is the bar's default position.
        assertEquals(70, settings.findViewById<SeekBar>(R.id.seek_sound)!!.progress)
        val language = settings.findViewById<Spinner>(R.id.spinner_language)!!
        assertEquals(1, language.selectedItemPosition)

        val switches = mapOf(
            R.id.sw_theme to "theme_dark", R.id.sw_number_row to "number_row", R.id.sw_vibrate to "vibrate",
            R.id.sw_sound to "sound", R.id.sw_auto_space to "auto_space", R.id.sw_auto_caps to "auto_caps",
            R.id.sw_key_preview to "key_preview", R.id.sw_hold_symbols to "hold_symbols",
            R.id.sw_suggestions to "suggestions",
        )
        for ((id, key) in switches) {
            val switch = settings.findViewById<CompoundButton>(id)!!
            switch.toggle()
            // The key is the failure message, and the fallback is the opposite of the switch's
            // state, so a key that was never written fails instead of passing by default.
            assertEquals(key, switch.isChecked, saved.getBoolean(key, !switch.isChecked))
        }
        settings.findViewById<SeekBar>(R.id.seek_height)!!.progress = 0
        assertEquals(28, saved.getInt("kb_height", 0))
        language.setSelection(2)
        // The spinner reports its selection through a posted callback, so the looper must run
        // before the language is read.
        idle()
        assertEquals("te", app.prefs.language())
    }

    @Test
    fun movingTheFeedbackBarsSavesAndPreviewsThem() {
        val settings = start(SettingsActivity::class.java)
        val vibration = settings.findViewById<SeekBar>(R.id.seek_vibration)!!
        // Calling the listener with fromUser true mimics a drag: the strength is saved and a
        // preview vibration fires.
        shadowOf(vibration).onSeekBarChangeListener.onProgressChanged(vibration, 30, true)
        assertEquals(50, saved.getInt("vibrate_strength", 0))
        val vibrator = settings.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(21L, shadowOf(vibrator).milliseconds)

        val sound = settings.findViewById<SeekBar>(R.id.seek_sound)!!
        shadowOf(sound).onSeekBarChangeListener.onProgressChanged(sound, 40, true)
        assertEquals(40, saved.getInt("sound_volume", 0))
        val feedback = settings.soundHolder.value as app.ai.KeyFeedback
        assertTrue(shadowOf(feedback.soundPool).wasResourcePlayed(R.raw.key_click))

        // With fromUser false the change does not count as a user move, so the saved volume stays
        // 40.
        shadowOf(sound).onSeekBarChangeListener.onProgressChanged(sound, 90, false)
        assertEquals(40, saved.getInt("sound_volume", 0))
    }

    @Test
    fun leavingSettingsReleasesTheSound() {
        // The controller is kept so the activity can be taken through destroy.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val feedback = controller.get().soundHolder.value as app.ai.KeyFeedback
        feedback.playSound(50)
        controller.destroy()
        assertTrue(feedback.released)
        assertNull(feedback.soundPool)
        // Playing after release must not bring the pool back.
        feedback.playSound(50)
        assertNull(feedback.soundPool)
    }

    @Test
    fun keyboardTestScreenFocusesTheFieldAndItsButtonsWork() {
        val test = start(KeyboardTestActivity::class.java)
        val field = test.findViewById<EditText>(R.id.et_keyboard_test)!!
        assertTrue(field.hasFocus())
        field.setText("typed")
        test.click(R.id.btn_test_clear)
        assertEquals("", field.text.toString())
        test.click(R.id.btn_test_settings)
        assertEquals(SettingsActivity::class.java.name, test.nextScreen())
        test.click(R.id.btn_test_pick_ime)
        // Picking an input method starts no activity that the shadow records.
        assertNull(test.nextScreen())
    }

    @Test
    fun webViewLoadsTheGivenPageOrTheDefault() {
        val page = Intent(app, WebViewActivity::class.java).putExtra("url", "https://example.org/help")
        val withUrl = start(WebViewActivity::class.java, page).findViewById<WebView>(R.id.webview)!!
        assertEquals("https://example.org/help", shadowOf(withUrl).lastLoadedUrl)
        // The page loads with JavaScript off.
        assertFalse(withUrl.settings.javaScriptEnabled)
        val plain = start(WebViewActivity::class.java).findViewById<WebView>(R.id.webview)!!
        // Without a url extra the default page is loaded.
        assertEquals("https://keyboard.example", shadowOf(plain).lastLoadedUrl)
    }
}
