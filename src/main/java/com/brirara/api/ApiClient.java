package com.brirara.api;

import app.tls.b0_2;
import app.tls.c0_2;
import app.tls.f0_2;
import app.tls.k0_2;
import app.tls.w_2;

import c5.b_2;

import g5.f_2;

import java.util.concurrent.TimeUnit;

import p4.a_2;

import p5.y0_2;

import v3.l_2;

/**
 * Builds the Retrofit service once and shares it between all callers.
 */
public final class ApiClient {
  public static final ApiClient INSTANCE = new ApiClient();

  // Built lazily with double-checked locking; volatile makes the unlocked
  // first read safe.
  private static volatile BriraRaApi apiInstance;

  // Supplies the Bearer token for authenticated calls (the saved auth token).
  private static volatile a_2 tokenProvider = TokenProvider.INSTANCE;

  private ApiClient() {}

  /** The service, built lazily on first use and shared afterwards. */
  public final BriraRaApi getApi() {
    BriraRaApi instance = apiInstance;
    if (instance == null) {
      synchronized (this) {
        instance = apiInstance;
        // apiInstance is assigned only after the service is fully built, so other threads never
        // see a half-built one.
        if (instance == null) {
          y0_2 retrofitBuilder = new y0_2();
          retrofitBuilder.a();
          retrofitBuilder.a = buildClient();
          retrofitBuilder.c.add(new q5.a_2(new l_2()));
          instance = (BriraRaApi) retrofitBuilder.b().d();
          apiInstance = instance;
        }
      }
    }
    return instance;
  }

  public static c0_2 buildClient() {
    b0_2 clientBuilder = new b0_2();
    TimeUnit unit = TimeUnit.SECONDS;
    // The three timeouts are 15, 90 and 30 seconds.
    clientBuilder.r = b_2.b(15L, unit);
    clientBuilder.s = b_2.b(90L, unit);
    clientBuilder.t = b_2.b(30L, unit);
    // Adds the common headers and the Bearer token to every request.
    clientBuilder.c.add(new w_2() {
      @Override
      public final k0_2 a(f_2 chain) {
        final f0_2 requestBuilder = chain.e.e();
        requestBuilder.b("User-Agent", "BriraRa/2.0 (Android)");
        requestBuilder.b("Accept", "application/json");
        requestBuilder.b("X-Requested-With", "XMLHttpRequest");
        // The token is read on every request, so a token saved after login applies to the next
        // call without rebuilding the client.
        String token = (String) getTokenProvider().a();
        // The provider returns "" when no token is saved. In that case no Authorization header is
        // sent, which is how unauthenticated calls such as login go out.
        if (!"".equals(token)) requestBuilder.b("Authorization", "Bearer " + token);
        k0_2 response = chain.b(requestBuilder.a());
        return response;
      }
    });
    return new c0_2(clientBuilder);
  }

  public static a_2 getTokenProvider() {
    return tokenProvider;
  }
}
