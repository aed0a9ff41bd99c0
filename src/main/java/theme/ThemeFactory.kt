package theme

import android.content.Context
import app.ai.KeyboardTheme
import storage.AppPreferences

/** The keyboard's light and dark palettes and the setting that picks one. */
object ThemeFactory {
    private val LIGHT = KeyboardTheme(
        background = 0xFFE8EAED.toInt(),
        keyColor = 0xFFFFFFFF.toInt(),
        specialKeyColor = 0xFFCDD1D7.toInt(),
        pressedKeyColor = 0xFFD3D7DC.toInt(),
        pressedSpecialKeyColor = 0xFFB3B8BF.toInt(),
        textColor = 0xFF202124.toInt(),
        iconColor = 0xFF3C4043.toInt(),
        activeIconColor = 0xFF1A73E8.toInt(),
        chipTextColor = 0xFF174EA6.toInt(),
        actionColor = 0xFF5F6368.toInt(),
        accent = 0xFFD2E3FC.toInt(),
    )

    private val DARK = KeyboardTheme(
        background = 0xFF202124.toInt(),
        keyColor = 0xFF3C4043.toInt(),
        specialKeyColor = 0xFF2D2E31.toInt(),
        pressedKeyColor = 0xFF5F6368.toInt(),
        pressedSpecialKeyColor = 0xFF4A4D51.toInt(),
        textColor = 0xFFE8EAED.toInt(),
        iconColor = 0xFFE8EAED.toInt(),
        activeIconColor = 0xFF8AB4F8.toInt(),
        chipTextColor = 0xFF8AB4F8.toInt(),
        actionColor = 0xFF9AA0A6.toInt(),
        accent = 0xFF334155.toInt(),
    )

    @JvmStatic
    fun createTheme(context: Context, dark: Boolean): KeyboardTheme = if (dark) DARK else LIGHT

    /** The "theme_dark" setting; light by default. */
    @JvmStatic
    fun loadThemePreference(context: Context, prefs: AppPreferences): Boolean =
        prefs.sharedPreferences.getBoolean("theme_dark", false)
}
