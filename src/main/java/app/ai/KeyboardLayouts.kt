/*
 * Defines every key row of the keyboard as lists of KeyItem and groups them into pages for each
 * KeyboardLayer. Character keys pass the same text as their first three arguments, except letters,
 * whose third argument is the uppercase form. Special keys instead carry a negative code and
 * KeyKind.SPECIAL. pagesFor picks the page list for a layer and can add the digit row to the
 * letter page. All rows are built once, when the object is first used, and are then shared.
 */
package app.ai

/** Key definitions and keyboard page layouts for all panels. */
object KeyboardLayouts {
    val digitRow = "1234567890".map { KeyItem(it.toString(), it.toString(), it.toString()) }

    val qwertyRow = "qwertyuiop".map { KeyItem(it.toString(), it.toString(), it.uppercase()) }

    /**
     * Half-weight spacers at both ends pad the nine letters of this row.
     */
    val homeRow = listOf(
        KeyItem(weight = 0.5f, kind = KeyKind.SPACER),
    ) +
        "asdfghjkl".map { KeyItem(it.toString(), it.toString(), it.uppercase()) } +
        listOf(KeyItem(weight = 0.5f, kind = KeyKind.SPACER))

    /**
     * Shift and backspace take weight 1.5 each around the seven letters. Shift sends -1, and every
     * backspace key in this object sends -3, so a single code value covers backspace on all pages.
     */
    val bottomRow = listOf(
        KeyItem(
            weight = 1.5f,
            icon = SpecialKey.SHIFT,
            code = -1,
            kind = KeyKind.SPECIAL,
        ),
    ) +
        "zxcvbnm".map { KeyItem(it.toString(), it.toString(), it.uppercase()) } +
        listOf(
            KeyItem(
                weight = 1.5f,
                icon = SpecialKey.BACKSPACE,
                code = -3,
                kind = KeyKind.SPECIAL,
            ),
        )

    /**
     * This row holds the same characters as digitRow but is a separate list: digitRow is appended
     * to the letter page, while this one heads the symbol page.
     */
    val numericKeys = "1234567890".map { KeyItem(it.toString(), it.toString(), it.toString()) }

    val symbolRow1 = listOf("@", "#", "$", "_", "&", "-", "+", "(", ")", "/")
        .map { KeyItem(it, it, it) }

    /**
     * The "=\<" key here and the "?123" key in extraSymbolRow3 both send code -6.
     */
    val symbolRow2 = listOf(
        KeyItem(
            label = "=\\<",
            weight = 1.5f,
            code = -6,
            kind = KeyKind.SPECIAL,
        ),
    ) +
        listOf("*", "\"", "'", ":", ";", "!", "?").map { KeyItem(it, it, it) } +
        listOf(
            KeyItem(
                weight = 1.5f,
                icon = SpecialKey.BACKSPACE,
                code = -3,
                kind = KeyKind.SPECIAL,
            ),
        )

    val extraSymbolRow1 = listOf("~", "`", "|", "•", "√", "π", "÷", "×", "¶", "=").map {
        KeyItem(it, it, it)
    }

    val extraSymbolRow2 = listOf("£", "¥", "€", "₹", "©", "®", "™", "✓", "[", "]").map {
        KeyItem(it, it, it)
    }

    val extraSymbolRow3 = listOf(
        KeyItem(
            label = "?123",
            weight = 1.5f,
            code = -6,
            kind = KeyKind.SPECIAL,
        ),
    ) +
        listOf("{", "}", "%", "°", "<", ">", "•").map { KeyItem(it, it, it) } +
        listOf(
            KeyItem(
                weight = 1.5f,
                icon = SpecialKey.BACKSPACE,
                code = -3,
                kind = KeyKind.SPECIAL,
            ),
        )

    /**
     * Nine emoji keys at this weight add up to about 10. This property must stay above
     * toolbarAndEmojiKeys, because object properties initialise in order and toKeyRow reads it
     * while that list is built. Declared later, it would still be 0 and give every emoji key a
     * weight of 0.
     */
    private val emojiKeyWidth = 1.1111112f

    /**
     * Builds the bottom row shared by all non-emoji pages, where only the first key differs:
     * letters pass -2 with "?123", and both symbol pages pass -7 with "ABC". Space has weight 4
     * and sends -5, emoji sends -9 and enter sends -4.
     */
    fun createFunctionRow(switchCode: Int, switchLabel: String): List<KeyItem> = listOf(
        KeyItem(
            label = switchLabel,
            weight = 1.5f,
            code = switchCode,
            kind = KeyKind.SPECIAL,
        ),
        KeyItem(",", ",", ","),
        KeyItem(
            icon = SpecialKey.EMOJI,
            code = -9,
            kind = KeyKind.SPECIAL,
        ),
        KeyItem(
            " ",
            " ",
            " ",
            weight = 4f,
            code = -5,
            kind = KeyKind.SPECIAL,
        ),
        KeyItem(".", ".", "."),
        KeyItem(
            weight = 1.5f,
            icon = SpecialKey.ENTER,
            code = -4,
            kind = KeyKind.SPECIAL,
        ),
    )

    /**
     * These page lists read the row properties declared above, so those rows must stay above them;
     * a row declared later would still be null when these lists are built.
     */
    private val lettersPages = listOf(
        qwertyRow,
        homeRow,
        bottomRow,
        createFunctionRow(-2, "?123"),
    )

    private val symbolPages = listOf(
        numericKeys,
        symbolRow1,
        symbolRow2,
        createFunctionRow(-7, "ABC"),
    )

    private val extraSymbolPages = listOf(
        extraSymbolRow1,
        extraSymbolRow2,
        extraSymbolRow3,
        createFunctionRow(-7, "ABC"),
    )

    /**
     * The emoji layer puts its control row first, with code -10 on the "ABC" key and a 5.5-weight
     * space key. Three rows of nine emoji follow.
     */
    private val toolbarAndEmojiKeys = listOf(
        listOf(
            KeyItem(
                "ABC",
                weight = 1.5f,
                code = -10,
                kind = KeyKind.SPECIAL,
            ),
            KeyItem(
                weight = 1.5f,
                icon = SpecialKey.BACKSPACE,
                code = -3,
                kind = KeyKind.SPECIAL,
            ),
            KeyItem(
                " ",
                " ",
                " ",
                weight = 5.5f,
                code = -5,
                kind = KeyKind.SPECIAL,
            ),
            KeyItem(
                weight = 1.5f,
                icon = SpecialKey.ENTER,
                code = -4,
                kind = KeyKind.SPECIAL,
            ),
        ),
    ) + listOf(
        listOf("😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😎", "🤔").toKeyRow(),
        listOf("👍", "👏", "🙏", "❤️", "🔥", "🎉", "🤞", "😢", "😅").toKeyRow(),
        listOf("😜", "🤩", "😴", "🥳", "😇", "🤐", "🤗", "🫡", "🙌").toKeyRow(),
    )

    private fun List<String>.toKeyRow(): List<KeyItem> = map {
        KeyItem(it, it, it, weight = emojiKeyWidth)
    }

    /**
     * Returns the stored lists directly for every case except letters with numbers. In that case
     * each call makes a new five-row list, with the digit row appended after the function row at
     * index 4.
     */
    @JvmStatic
    fun pagesFor(mode: KeyboardLayer, showNumbers: Boolean): List<List<KeyItem>> {
        return when (mode) {
            KeyboardLayer.LETTERS ->
                if (showNumbers) lettersPages + listOf(digitRow) else lettersPages
            KeyboardLayer.SYMBOLS1 -> symbolPages
            KeyboardLayer.SYMBOLS2 -> extraSymbolPages
            KeyboardLayer.EMOJI -> toolbarAndEmojiKeys
        }
    }
}
