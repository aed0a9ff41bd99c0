/*
 * Icons a KeyItem can carry; NONE is its default.
 */
package app.ai;

public enum SpecialKey {
    NONE,
    SHIFT,
    BACKSPACE,
    ENTER,
    EMOJI
}
