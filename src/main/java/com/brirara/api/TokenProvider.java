/*
 * Supplies ApiClient's interceptor with the auth token saved under "auth_token", or an empty
 * string when none is stored, so no Authorization header is added.
 */
package com.brirara.api;

import com.brirara.BriraRaApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import storage.AppPreferences;

final class TokenProvider extends Lambda<String> implements Function0<String> {
  public static final TokenProvider INSTANCE = new TokenProvider();
  public TokenProvider() { super(0); }
  @Override public String invoke() {
    // Throws if it runs before BriraRaApp.instance and its prefs are set, so any request made
    // before app start-up fails here.
    final BriraRaApp app = BriraRaApp.instance;
    if (app == null) {
      Intrinsics.throwUninitializedPropertyAccessException("instance");
      throw null;
    }
    final AppPreferences prefs = app.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("prefs");
      throw null;
    }
    String savedToken = prefs.sharedPreferences.getString("auth_token", null);
    // A missing token becomes an empty string, never null.
    return savedToken == null ? "" : savedToken;
  }
}
