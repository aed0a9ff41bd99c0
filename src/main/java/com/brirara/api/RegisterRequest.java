/*
 * Carries the sign-up fields as an immutable value that Gson serializes into a request body,
 * writing verificationToken under the verification_token key and every other field under its own
 * name. The constructor requires four of the five values and leaves only language nullable.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RegisterRequest {

    private final String username;

    private final String password;

    private final String email;

    @SerializedName("verification_token")
    private final String verificationToken;

    private final String language;

    public RegisterRequest(String username, String password, String email, String verificationToken, String language) {
        // checkNotNullParameter throws at once on a null argument, which lets hashCode below call
        // hashCode on these four fields without a null check.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(verificationToken, "verificationToken");
        this.username = username;
        this.password = password;
        this.email = email;
        this.verificationToken = verificationToken;
        // language may be null; with Gson's default settings a null field is left out of the
        // serialized JSON rather than written as null.
        this.language = language;
    }

    @Override
    public final String toString() {
        return "RegisterRequest(username=" + this.username + ", password=" + this.password + ", email=" + this.email + ", verificationToken=" + this.verificationToken + ", language=" + this.language + ")";
    }

    @Override
    public final int hashCode() {
        int result = this.username.hashCode();
        result = result * 31 + this.password.hashCode();
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.verificationToken.hashCode();
        // Only language needs the null guard, and it contributes 0 when absent.
        result = result * 31 + (this.language == null ? 0 : this.language.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisterRequest)) {
            return false;
        }
        RegisterRequest registerRequest = (RegisterRequest) other;
        if (!Intrinsics.areEqual(this.username, registerRequest.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, registerRequest.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, registerRequest.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verificationToken, registerRequest.verificationToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, registerRequest.language)) {
            return false;
        }
        return true;
    }
}
