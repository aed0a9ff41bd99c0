package app.ai

/**
 * Builds a [KeyItem] from Kotlin with default arguments; the alternates are looked up by output.
 */
fun KeyItem(
    label: String = "",
    output: String = "",
    shiftedOutput: String = "",
    code: Int = 0,
    weight: Float = 1f,
    kind: KeyKind = KeyKind.TEXT,
    icon: SpecialKey = SpecialKey.NONE,
): KeyItem = KeyItem(label, output, shiftedOutput, code, weight, kind, icon, 0x80)
