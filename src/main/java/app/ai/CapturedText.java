/*
 * Immutable value pairing captured field text with a flag telling whether it was the selection;
 * equality, hashing and toString cover both fields.
 */
package app.ai;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text captured from the focused field; isSelection marks whether it came
 * from the current selection.
 */
public final class CapturedText {
    public final String text;
    public final boolean isSelection;

    public CapturedText(String text, boolean isSelection) {
        // Null text is rejected here, so text is non-null in every method below.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.isSelection = isSelection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CapturedText)) {
                return false;
            } else {
                CapturedText that = (CapturedText) other;
                if (!Intrinsics.areEqual(this.text, that.text)) {
                    return false;
                } else {
                    return this.isSelection == that.isSelection;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int textHash = this.text.hashCode();
        // Combines as 31 × the text hash plus Boolean.hashCode, which is 1231 for true and 1237
        // for false, so equal objects hash equally.
        return ((textHash * 31) + Boolean.hashCode(this.isSelection));
    }

    @Override
    public final String toString() {
        return "Capture(text=" + this.text + ", isSelection=" + this.isSelection + ")";
    }

}
