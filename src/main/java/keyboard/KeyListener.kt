package keyboard

/** What the keyboard view reports to the input method service. */
interface KeyListener {
    /** A key code other than text: backspace -3, enter -4, space -5, delete word -11. */
    fun onKey(code: Int)

    /** The long-press alternates, with the one under the finger at [index]; fewer than two hides them. */
    fun onCandidateHover(index: Int, candidates: List<String>?)

    /** The pressed key's bubble above [keyCenterX]; a null or empty label hides it. */
    fun onKeyPreview(label: String?, keyCenterX: Float)

    /** Text to commit at the cursor. */
    fun commitText(text: String)
}
