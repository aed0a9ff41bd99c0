/*
 * Holds the verification token from a JSON response, bound to the verification_token key. The
 * field stays null unless reflective deserialization fills it.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VerifyOtpData {
    @SerializedName("verification_token")
    private final String verificationToken = null;

    public final String getVerificationToken() {
        return this.verificationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifyOtpData)) {
            return false;
        }
        // The comparison is null-safe, so two instances whose tokens are both null are equal.
        if (!Intrinsics.areEqual(this.verificationToken, ((VerifyOtpData) obj).verificationToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String verificationToken = this.verificationToken;
        // A null token hashes to 0, which matches equals treating two nulls as equal.
        return verificationToken == null ? 0 : verificationToken.hashCode();
    }

    @Override
    public final String toString() {
        return "VerifyOtpData(verificationToken=" + this.verificationToken + ")";
    }
}
