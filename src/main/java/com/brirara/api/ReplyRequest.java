/*
 * Immutable request body pairing a message with a language. The constructor requires both, and
 * Gson serializes them under the message and language keys.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyRequest {

    private final String message;

    private final String language;

    public ReplyRequest(String message, String language) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(language, "language");
        this.message = message;
        this.language = language;
    }

    @Override
    public final String toString() {
        return "ReplyRequest(message=" + this.message + ", language=" + this.language + ")";
    }

    @Override
    public final int hashCode() {
        // Both fields are non-null by construction. For example, message "a" (hash 97) and
        // language "b" (hash 98) give 97 * 31 + 98 = 3105.
        int result = this.message.hashCode();
        result = result * 31 + this.language.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplyRequest)) {
            return false;
        }
        ReplyRequest replyRequest = (ReplyRequest) other;
        if (!Intrinsics.areEqual(this.message, replyRequest.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, replyRequest.language)) {
            return false;
        }
        return true;
    }
}
