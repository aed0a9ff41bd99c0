/*
 * Wraps the reply text parsed from a JSON response; Gson fills the field by reflection, and it
 * stays null when the key is absent.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyData {

    private final String reply = null;

    public final String getReply() {
        return this.reply;
    }

    @Override
    public final String toString() {
        return "ReplyData(reply=" + this.reply + ")";
    }

    @Override
    public final int hashCode() {
        // A missing reply hashes to 0, which matches equals, where two null replies are equal.
        return this.reply == null ? 0 : this.reply.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplyData)) {
            return false;
        }
        ReplyData replyData = (ReplyData) other;
        if (!Intrinsics.areEqual(this.reply, replyData.reply)) {
            return false;
        }
        return true;
    }
}
