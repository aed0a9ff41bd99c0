/*
 * Declares the backend endpoints as Retrofit suspend functions as seen from Java: each takes a
 * trailing Continuation and returns Object, and ApiClient has Retrofit build the implementation.
 * Paths are relative to the base URL set in ApiClient. Its interceptor adds the Bearer token to
 * every call, so login and register carry one only when a token is already saved. Gson serializes
 * the bodies, and each response comes wrapped in ApiResponse with its own payload type.
 */
package com.brirara.api;

import com.google.gson.JsonElement;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface over the AI Keyboard backend (api/*.php).
 */
public interface BriraRaApi {

  // ── Auth ──────────────────────────────────────────────────────────────

  @POST("api/login.php")
  Object login(@Body LoginRequest request, Continuation<? super ApiResponse<AuthData>> continuation);

  /**
   * Returns the same AuthData payload type as login.
   */
  @POST("api/register.php")
  Object register(@Body RegisterRequest request, Continuation<? super ApiResponse<AuthData>> continuation);

  /**
   * Sends no body or parameters, so the user is identified only by the Authorization header.
   */
  @GET("api/verify.php")
  Object getUser(Continuation<? super ApiResponse<UserData>> continuation);

  /**
   * The payload stays an unparsed JsonElement.
   */
  @POST("api/send-otp.php")
  Object sendOtp(@Body SendOtpRequest request, Continuation<? super ApiResponse<JsonElement>> continuation);

  /**
   * Returns VerifyOtpData, which is a separate type from the AuthData that login returns.
   */
  @POST("api/verify-otp.php")
  Object verifyOtp(@Body VerifyOtpRequest request,
                   Continuation<? super ApiResponse<VerifyOtpData>> continuation);

  /**
   * Returns ResetPasswordData.
   */
  @POST("api/reset-password.php")
  Object resetPassword(@Body ResetPasswordRequest request,
                       Continuation<? super ApiResponse<ResetPasswordData>> continuation);

  // ── Subscription & payments ───────────────────────────────────────────

  /** Subscription plans. */
  @GET("api/plans.php")
  Object getPlans(Continuation<? super ApiResponse<List<PlanData>>> continuation);

  /** Current subscription. */
  @GET("api/my-subscription.php")
  Object getMySubscription(Continuation<? super ApiResponse<MySubscriptionData>> continuation);

  /** Create an order for a plan. */
  @POST("api/subscribe.php")
  Object subscribe(@Body SubscribeRequest request,
                   Continuation<? super ApiResponse<SubscribeData>> continuation);

  /** Create an order for an add-on pack (see {@link #subscribe}). */
  @POST("api/buy-addon.php")
  Object buyAddon(@Body BuyAddonRequest request,
                  Continuation<? super ApiResponse<SubscribeData>> continuation);

  /** Verify a completed plan payment. */
  @POST("api/payment-webhook.php")
  Object paymentWebhook(@Body PaymentVerifyRequest request,
                        Continuation<? super ApiResponse<JsonElement>> continuation);

  /**
   * Takes the same PaymentVerifyRequest body as paymentWebhook and returns an unparsed
   * JsonElement.
   */
  @POST("api/addon-webhook.php")
  Object addonWebhook(@Body PaymentVerifyRequest request,
                      Continuation<? super ApiResponse<JsonElement>> continuation);

  // ── Features ──────────────────────────────────────────────────────────

  @POST("api/rewrite.php")
  Object rewrite(@Body AiTextRequest request,
                 Continuation<? super ApiResponse<RewriteData>> continuation);

  /**
   * Takes the same AiTextRequest body as rewrite but returns GenerateData.
   */
  @POST("api/generate.php")
  Object generate(@Body AiTextRequest request,
                  Continuation<? super ApiResponse<GenerateData>> continuation);

  /**
   * Takes its own ReplyRequest body.
   */
  @POST("api/reply.php")
  Object reply(@Body ReplyRequest request,
               Continuation<? super ApiResponse<ReplyData>> continuation);

  /**
   * Shares the GenerateData result type with generate but takes a ToneRequest body.
   */
  @POST("api/tone.php")
  Object generateTone(@Body ToneRequest request,
                      Continuation<? super ApiResponse<GenerateData>> continuation);

  /**
   * Both values are added as query parameters, as in api/user-history.php?page=2&feature=rewrite.
   * Retrofit leaves out a null feature, while page, being an int, is always sent.
   */
  @GET("api/user-history.php")
  Object getUserHistory(@Query("page") int page, @Query("feature") String feature,
                        Continuation<? super ApiResponse<List<HistoryData>>> continuation);
}
