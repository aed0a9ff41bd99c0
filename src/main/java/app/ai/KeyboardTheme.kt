package app.ai

/** The colours of the keyboard, its AI strip and the key preview. */
data class KeyboardTheme(
    @JvmField val background: Int,
    @JvmField val keyColor: Int,
    @JvmField val specialKeyColor: Int,
    @JvmField val pressedKeyColor: Int,
    @JvmField val pressedSpecialKeyColor: Int,
    @JvmField val textColor: Int,
    @JvmField val iconColor: Int,
    @JvmField val activeIconColor: Int,
    /** Chip and suggestion text; also the AI bubble's fill. */
    @JvmField val chipTextColor: Int,
    /** The close chip's text and the settings icon. */
    @JvmField val actionColor: Int,
    /** Chip fill. */
    @JvmField val accent: Int,
)
