/*
 * Immutable request body holding a text, a tone and a language, all required, which Gson
 * serializes under those three field names.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class ToneRequest {

    private final String text;

    private final String tone;

    private final String language;

    public ToneRequest(String text, String tone, String language) {
        // Each argument is checked before any assignment, so a null fails construction outright,
        // and hashCode can rely on all three fields being non-null.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(tone, "tone");
        Intrinsics.checkNotNullParameter(language, "language");
        this.text = text;
        this.tone = tone;
        this.language = language;
    }

    @Override
    public final String toString() {
        return "ToneRequest(text=" + this.text + ", tone=" + this.tone + ", language=" + this.language + ")";
    }

    @Override
    public final int hashCode() {
        // Field order matters: text "a", tone "b" and language "c" give (97 * 31 + 98) * 31 + 99 =
        // 96354, while swapping text and tone gives 97284.
        int result = this.text.hashCode();
        result = result * 31 + this.tone.hashCode();
        result = result * 31 + this.language.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToneRequest)) {
            return false;
        }
        ToneRequest toneRequest = (ToneRequest) other;
        if (!Intrinsics.areEqual(this.text, toneRequest.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tone, toneRequest.tone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, toneRequest.language)) {
            return false;
        }
        return true;
    }
}
