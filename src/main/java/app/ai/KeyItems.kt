package app.ai

/**
 * Builds a [KeyItem] from Kotlin with default arguments; the alternates are looked up by output.
 */
fun KeyItem(
    label: String = "",
    output: String = "",
    shiftedOutput: String = "",
    span: Int = 0,
    weight: Float = 1f,
    kind: KeyKind = KeyKind.TEXT,
    icon: SpecialKey = SpecialKey.NONE,
): KeyItem = KeyItem(label, output, shiftedOutput, span, weight, kind, icon, 0x80)
