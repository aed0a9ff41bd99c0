/*
 * Three key kinds; KeyItem defaults a key's kind to TEXT.
 */
package app.ai;

public enum KeyKind {
    TEXT,
    SPECIAL,
    SPACER
}
