package com.brirara.api;

import app.tls.n0_2;

import c5.b_2;

import n5.j_2;

import org.json.JSONObject;

import p5.t_2;
import p5.w0_2;

import t3.m_2;

import w4.h_2;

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
    // Only a t_2 failure yields a server message. Anything else returns null, so describeError
    // falls back to the exception's own message.
    if (!(throwable instanceof t_2)) {
      return null;
    }
    String body = null;
    try {
      w0_2 response = ((t_2) throwable).b;
      n0_2 errorBody = response != null ? response.c : null;
      if (errorBody != null) {
        j_2 source = errorBody.t();
        try {
          body = source.C(b_2.r(source, errorBody.a()));
        } catch (Throwable failure) {
          // Close the source without hiding the original failure.
          m_2.s(source, failure);
          throw failure;
        }
        m_2.s(source, null);
      }
    } catch (Exception readFailure) {
      // A failed read counts as having no body, so the caller still gets the generic HTTP message.
      body = null;
    }
    String parsed = null;
    if (body != null) {
      String text = !h_2.q2(body) ? body : null;
      if (text != null) {
        try {
          // optString gives an empty string when "error" is absent, and the check below rejects
          // that.
          String message = new JSONObject(text).optString("error");
          if (!h_2.q2(message)) {
            parsed = message;
          }
        } catch (Exception ignored) {
        }
      }
    }
    // If a is 502 and there is no usable message, this returns "Server error (HTTP 502). Please
    // try again."
    return parsed != null ? parsed : "Server error (HTTP " + ((t_2) throwable).a + "). Please try again.";
  }

  /** The server's message when there is one, otherwise the failure's own message. */
  public static String describeError(Exception e) {
    String server = extractServerError(e);
    if (server != null) {
      return server;
    }
    String message = e.getMessage();
    // A message that h_2.q2 rejects is treated the same as a null message.
    if (message != null && h_2.q2(message)) {
      message = null;
    }
    return message != null ? message : "Something went wrong. Please try again.";
  }
}
