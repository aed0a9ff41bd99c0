/*
 * Carries a login token and its user as read from JSON by Gson. Both start null and stay null when
 * the body omits them.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class AuthData {
  private final String token = null;
  private final UserData user = null;

  public final String getToken() {
    return this.token;
  }

  public final UserData getUser() {
    return this.user;
  }

  /**
   * Two instances are equal when token and user both match, with null matching null.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof AuthData o)) return false;
    if (!Intrinsics.areEqual(token, o.token)) return false;
    return Intrinsics.areEqual(user, o.user);
  }

  @Override
  public int hashCode() {
    int result = token == null ? 0 : token.hashCode();
    result = 31 * result + (user == null ? 0 : user.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "AuthData(token=" + token + ", user=" + user + ")";
  }
}
