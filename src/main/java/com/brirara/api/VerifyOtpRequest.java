/*
 * Immutable request body carrying an email, a one-time code and a purpose string. The constructor
 * rejects null for all three, so equals, hashCode and toString never meet a null field.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOtpRequest {
    private final String email;
    private final String otp;
    private final String purpose;

    public VerifyOtpRequest(String email, String otp, String purpose) {
        // Each check throws at once on a null argument, naming that parameter, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        this.email = email;
        this.otp = otp;
        this.purpose = purpose;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifyOtpRequest)) {
            return false;
        }
        VerifyOtpRequest verifyOtpRequest = (VerifyOtpRequest) obj;
        if (!Intrinsics.areEqual(this.email, verifyOtpRequest.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otp, verifyOtpRequest.otp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purpose, verifyOtpRequest.purpose)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same as the 31-multiplier chain (email*31 + otp)*31 + purpose, with no null guards
        // because the constructor rules nulls out.
        return this.purpose.hashCode() + ((this.otp.hashCode() + (this.email.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text includes the email and the code exactly as given.
        return "VerifyOtpRequest(email=" + this.email + ", otp=" + this.otp + ", purpose=" + this.purpose + ")";
    }
}
