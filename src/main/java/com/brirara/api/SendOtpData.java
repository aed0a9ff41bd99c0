/*
 * Holds the parsed reply to a one-time-code request: the code, its expiry from the expires_in key,
 * and an optional warning. All three are nullable boxed values set only by Gson. The class offers
 * no getters, so the values show up only through toString, equals and hashCode.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SendOtpData {

    private final String otp = null;

    @SerializedName("expires_in")
    private final Integer expiresIn = null;

    private final String warning = null;

    @Override
    public final String toString() {
        return "SendOtpData(otp=" + this.otp + ", expiresIn=" + this.expiresIn + ", warning=" + this.warning + ")";
    }

    @Override
    public final int hashCode() {
        // Each absent field contributes 0; for example, all-null data hashes to (0 * 31 + 0) * 31
        // + 0 = 0.
        int result = this.otp == null ? 0 : this.otp.hashCode();
        result = result * 31 + (this.expiresIn == null ? 0 : this.expiresIn.hashCode());
        result = result * 31 + (this.warning == null ? 0 : this.warning.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendOtpData)) {
            return false;
        }
        SendOtpData sendOtpData = (SendOtpData) other;
        if (!Intrinsics.areEqual(this.otp, sendOtpData.otp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresIn, sendOtpData.expiresIn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warning, sendOtpData.warning)) {
            return false;
        }
        return true;
    }
}
