/*
 * Holds the message from a password-reset JSON response, set only by Gson. The class has no
 * getter, so the message shows up only in toString and takes part in equals and hashCode.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordData {

    private final String message = null;

    @Override
    public final String toString() {
        return "ResetPasswordData(message=" + this.message + ")";
    }

    @Override
    public final int hashCode() {
        // An absent message hashes to 0, and equals treats two absent messages as equal.
        return this.message == null ? 0 : this.message.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetPasswordData)) {
            return false;
        }
        ResetPasswordData resetPasswordData = (ResetPasswordData) other;
        if (!Intrinsics.areEqual(this.message, resetPasswordData.message)) {
            return false;
        }
        return true;
    }
}
