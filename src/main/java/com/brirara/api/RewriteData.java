/*
 * Holds the rewritten text from a JSON response, filled by Gson reflection; getRewritten returns
 * null when the response lacked the key.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class RewriteData {

    private final String rewritten = null;

    public final String getRewritten() {
        return this.rewritten;
    }

    @Override
    public final String toString() {
        return "RewriteData(rewritten=" + this.rewritten + ")";
    }

    @Override
    public final int hashCode() {
        // Null-safe: an absent rewritten value hashes to 0, consistent with equals treating two
        // nulls as equal.
        return this.rewritten == null ? 0 : this.rewritten.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RewriteData)) {
            return false;
        }
        RewriteData rewriteData = (RewriteData) other;
        if (!Intrinsics.areEqual(this.rewritten, rewriteData.rewritten)) {
            return false;
        }
        return true;
    }
}
