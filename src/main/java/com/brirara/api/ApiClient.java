package com.brirara.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service once and shares it between all callers.
 */
public final class ApiClient {
  public static final ApiClient INSTANCE = new ApiClient();

  // Built lazily with double-checked locking; volatile makes the unlocked
  // first read safe.
  private static volatile BriraRaApi apiInstance;

  // Supplies the Bearer token for authenticated calls (the saved auth token).
  private static volatile Function0<String> tokenProvider = TokenProvider.INSTANCE;

  /** The service for Kotlin callers, which read it as ApiClient.api. */
  public static final BriraRaApi api = INSTANCE.getApi();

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
          Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
          // The server's address is a setting: the brirara.api.url system property, by default
          // a server on this machine.
          retrofitBuilder.baseUrl(System.getProperty("brirara.api.url", "http://127.0.0.1:8080/"));
          retrofitBuilder.client(buildClient());
          retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
          instance = retrofitBuilder.build().create(BriraRaApi.class);
          apiInstance = instance;
        }
      }
    }
    return instance;
  }

  public static OkHttpClient buildClient() {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    TimeUnit unit = TimeUnit.SECONDS;
    // The three timeouts are 15, 90 and 30 seconds.
    clientBuilder.connectTimeout(15L, unit);
    clientBuilder.readTimeout(90L, unit);
    clientBuilder.writeTimeout(30L, unit);
    // Adds the common headers and the Bearer token to every request.
    clientBuilder.addInterceptor(new Interceptor() {
      @Override
      public final Response intercept(Interceptor.Chain chain) throws IOException {
        final Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("User-Agent", "BriraRa/2.0 (Android)");
        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("X-Requested-With", "XMLHttpRequest");
        // The token is read on every request, so a token saved after login applies to the next
        // call without rebuilding the client.
        String token = getTokenProvider().invoke();
        // The provider returns "" when no token is saved. In that case no Authorization header is
        // sent, which is how unauthenticated calls such as login go out.
        if (!"".equals(token)) requestBuilder.header("Authorization", "Bearer " + token);
        return chain.proceed(requestBuilder.build());
      }
    });
    return clientBuilder.build();
  }

  public static Function0<String> getTokenProvider() {
    return tokenProvider;
  }
}
