package com.brirara.api;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns a request failure into the server's own message when its error body carries one.
 */
public final class ApiErrors {
  /**
   * The single shared instance; the private constructor below prevents creating others.
   */
  public static final ApiErrors INSTANCE = new ApiErrors();

  private ApiErrors() {}

  /**
   * Returns the "error" field of an HTTP failure's JSON body, a generic server message when there
   * isn't one, or null when the failure is not an HTTP error.
   */
  public static String extractServerError(Throwable throwable) {
    // Only an HTTP failure yields a server message. Anything else returns null, so describeError
    // falls back to the exception's own message.
    if (!(throwable instanceof HttpException)) {
      return null;
    }
    String body = null;
    try {
      Response<?> response = ((HttpException) throwable).response();
      ResponseBody errorBody = response != null ? response.errorBody() : null;
      if (errorBody != null) {
        body = errorBody.string();
      }
    } catch (Exception readFailure) {
      // A failed read counts as having no body, so the caller still gets the generic HTTP message.
      body = null;
    }
    String parsed = null;
    if (body != null) {
      String text = !StringsKt.isBlank(body) ? body : null;
      if (text != null) {
        try {
          // optString gives an empty string when "error" is absent, and the check below rejects
          // that.
          String message = new JSONObject(text).optString("error");
          if (!StringsKt.isBlank(message)) {
            parsed = message;
          }
        } catch (Exception ignored) {
        }
      }
    }
    // If the code is 502 and there is no usable message, this returns "Server error (HTTP 502). Please
    // try again."
    return parsed != null ? parsed : "Server error (HTTP " + ((HttpException) throwable).code() + "). Please try again.";
  }

  /** The server's message when there is one, otherwise the failure's own message. */
  public static String describeError(Exception e) {
    String server = extractServerError(e);
    if (server != null) {
      return server;
    }
    String message = e.getMessage();
    // A blank message is treated the same as a null message.
    if (message != null && StringsKt.isBlank(message)) {
      message = null;
    }
    return message != null ? message : "Something went wrong. Please try again.";
  }
}
