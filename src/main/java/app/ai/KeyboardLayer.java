package app.ai;

/**
 * Four layers: letters first, then two symbol layers, then emoji.
 */
public enum KeyboardLayer {
    LETTERS,
    SYMBOLS1,
    SYMBOLS2,
    EMOJI
}
