package com.brirara.api;

import com.brirara.BriraRaApp;

import p4.a_2;

import q4.g_2;

import storage.AppPreferences;

final class TokenProvider extends g_2 implements a_2 {
  public static final TokenProvider INSTANCE = new TokenProvider();
  public TokenProvider() { super(0); }
  /**
   * A missing saved token becomes "" rather than null, and ApiClient relies on that when it
   * compares with "".
   */
  @Override public String a() {
    final BriraRaApp app = BriraRaApp.instance;
    // If this runs before the app instance or its prefs exist, it throws rather than returning an
    // empty token.
    if (app == null) {
      h4.a_2.O1("instance");
      throw null;
    }
    final AppPreferences prefs = app.prefs;
    if (prefs == null) {
      h4.a_2.O1("prefs");
      throw null;
    }
    String savedToken = prefs.sharedPreferences.getString("auth_token", null);
    String token = savedToken == null ? "" : savedToken;
    return token;
  }
}
