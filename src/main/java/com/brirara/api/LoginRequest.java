/*
 * Request body carrying a username and password, which Gson writes under those field names.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
  private final String username;
  private final String password;

  /**
   * Checks both arguments, so the constructor throws when either one is null.
   */
  public LoginRequest(String username, String password) {
    Intrinsics.checkNotNullParameter(username, "username");
    Intrinsics.checkNotNullParameter(password, "password");
    this.username = username;
    this.password = password;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoginRequest o)) return false;
    if (!Intrinsics.areEqual(username, o.username)) return false;
    return Intrinsics.areEqual(password, o.password);
  }

  @Override
  public int hashCode() {
    // Calls hashCode on both fields directly, which relies on the constructor having already
    // rejected null.
    int result = username.hashCode();
    result = 31 * result + password.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "LoginRequest(username=" + username + ", password=" + password + ")";
  }
}
