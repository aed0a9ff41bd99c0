/*
 * Immutable request body for completing a password reset, holding the email, the verification
 * token and the new password given twice. Gson writes the last three under snake_case keys via
 * SerializedName. The constructor rejects null for all four, so equality and hashing never need
 * null guards.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ResetPasswordRequest {

    private final String email;

    @SerializedName("verification_token")
    private final String verificationToken;

    @SerializedName("new_password")
    private final String newPassword;

    @SerializedName("confirm_password")
    private final String confirmPassword;

    public ResetPasswordRequest(String email, String verificationToken, String newPassword, String confirmPassword) {
        // The null checks run before any assignment, so a null argument fails construction and
        // never leaves a half-filled object.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(verificationToken, "verificationToken");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        this.email = email;
        this.verificationToken = verificationToken;
        this.newPassword = newPassword;
        // Only null is rejected: an empty string passes, and the two password values are stored as
        // given without being compared.
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final String toString() {
        return "ResetPasswordRequest(email=" + this.email + ", verificationToken=" + this.verificationToken + ", newPassword=" + this.newPassword + ", confirmPassword=" + this.confirmPassword + ")";
    }

    @Override
    public final int hashCode() {
        // The hash follows field order, so swapping the newPassword and confirmPassword values
        // changes the hash even though each string contributes the same code.
        int result = this.email.hashCode();
        result = result * 31 + this.verificationToken.hashCode();
        result = result * 31 + this.newPassword.hashCode();
        result = result * 31 + this.confirmPassword.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetPasswordRequest)) {
            return false;
        }
        ResetPasswordRequest resetPasswordRequest = (ResetPasswordRequest) other;
        if (!Intrinsics.areEqual(this.email, resetPasswordRequest.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verificationToken, resetPasswordRequest.verificationToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newPassword, resetPasswordRequest.newPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.confirmPassword, resetPasswordRequest.confirmPassword)) {
            return false;
        }
        return true;
    }
}
