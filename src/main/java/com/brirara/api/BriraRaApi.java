package com.brirara.api;

import app.coroutine.context.e_2;

import java.util.List;

import r5.a_2;
import r5.f_2;
import r5.o_2;
import r5.t_2;

import v3.q_2;

/**
 * Retrofit interface over the AI Keyboard backend (api/*.php).
 */
public interface BriraRaApi {

  // ── Auth ──────────────────────────────────────────────────────────────

  @o_2("api/login.php")
  Object login(@a_2 LoginRequest request, e_2<? super ApiResponse<AuthData>> $completion);

  /**
   * Register returns the same AuthData as login.
   */
  @o_2("api/register.php")
  Object register(@a_2 RegisterRequest request, e_2<? super ApiResponse<AuthData>> $completion);

  /**
   * A GET request with no body; it identifies the user only by the Bearer header that ApiClient
   * adds.
   */
  @f_2("api/verify.php")
  Object getUser(e_2<? super ApiResponse<UserData>> $completion);

  @o_2("api/send-otp.php")
  Object sendOtp(@a_2 SendOtpRequest request, e_2<? super ApiResponse<q_2>> $completion);

  @o_2("api/verify-otp.php")
  Object verifyOtp(@a_2 VerifyOtpRequest request,
                   e_2<? super ApiResponse<VerifyOtpData>> $completion);

  @o_2("api/reset-password.php")
  Object resetPassword(@a_2 ResetPasswordRequest request,
                       e_2<? super ApiResponse<ResetPasswordData>> $completion);

  // ── Subscription & payments ───────────────────────────────────────────

  /** Subscription plans. */
  @f_2("api/plans.php")
  Object getPlans(e_2<? super ApiResponse<List<PlanData>>> $completion);

  /** Current subscription. */
  @f_2("api/my-subscription.php")
  Object getMySubscription(e_2<? super ApiResponse<MySubscriptionData>> $completion);

  /** Create an order for a plan. */
  @o_2("api/subscribe.php")
  Object subscribe(@a_2 SubscribeRequest request,
                   e_2<? super ApiResponse<SubscribeData>> $completion);

  /** Create an order for an add-on pack (see {@link #subscribe}). */
  @o_2("api/buy-addon.php")
  Object buyAddon(@a_2 BuyAddonRequest request,
                  e_2<? super ApiResponse<SubscribeData>> $completion);

  /** Verify a completed plan payment. */
  @o_2("api/payment-webhook.php")
  Object paymentWebhook(@a_2 PaymentVerifyRequest request,
                        e_2<? super ApiResponse<q_2>> $completion);

  /**
   * Uses the same request body as paymentWebhook.
   */
  @o_2("api/addon-webhook.php")
  Object addonWebhook(@a_2 PaymentVerifyRequest request,
                      e_2<? super ApiResponse<q_2>> $completion);

  // ── Features ──────────────────────────────────────────────────────────

  @o_2("api/rewrite.php")
  Object rewrite(@a_2 AiTextRequest request,
                 e_2<? super ApiResponse<RewriteData>> $completion);

  /**
   * Generate and generateTone both return GenerateData.
   */
  @o_2("api/generate.php")
  Object generate(@a_2 AiTextRequest request,
                  e_2<? super ApiResponse<GenerateData>> $completion);

  @o_2("api/reply.php")
  Object reply(@a_2 ReplyRequest request,
               e_2<? super ApiResponse<ReplyData>> $completion);

  @o_2("api/tone.php")
  Object generateTone(@a_2 ToneRequest request,
                      e_2<? super ApiResponse<GenerateData>> $completion);

  /**
   * page and feature are sent as query parameters.
   */
  @f_2("api/user-history.php")
  Object getUserHistory(@t_2("page") int page, @t_2("feature") String feature,
                        e_2<? super ApiResponse<List<HistoryData>>> $completion);
}
