/*
 * Immutable request body naming an email address and the purpose of a one-time code, which Gson
 * serializes under the email and purpose keys.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class SendOtpRequest {

    private final String email;

    private final String purpose;

    @Override
    public final String toString() {
        return "SendOtpRequest(email=" + this.email + ", purpose=" + this.purpose + ")";
    }

    @Override
    public final int hashCode() {
        // Calls hashCode directly because the constructor below rejects null for both fields.
        int result = this.email.hashCode();
        result = result * 31 + this.purpose.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendOtpRequest)) {
            return false;
        }
        SendOtpRequest sendOtpRequest = (SendOtpRequest) other;
        if (!Intrinsics.areEqual(this.email, sendOtpRequest.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purpose, sendOtpRequest.purpose)) {
            return false;
        }
        return true;
    }

    public SendOtpRequest(String email, String purpose) {
        // Both values are required, and either one being null throws before any field is set. An
        // empty string is accepted.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        this.email = email;
        this.purpose = purpose;
    }
}
