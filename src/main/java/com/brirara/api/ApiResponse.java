/*
 * Holds the JSON envelope the backend returns, which Gson reads into one object: a success flag,
 * error and message text, a generic data payload, and top-level token, user, plans, add-on packs,
 * otp, warning and payment key id. Callers read it through getters, and it has no setters. Each
 * value is either the constructor default or whatever Gson writes into the field.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope used by the backend.
 */
public final class ApiResponse<T> {
  /**
   * Defaults to false, so a body that omits success reads as a failure.
   */
  private final boolean success;
  private final String error;
  private final String message;
  private final T data;
  private final String token;
  private final UserData user;
  private final List<PlanData> plans;
  /**
   * Gson maps the JSON key addon_packs here, and razorpay_key_id below. These two annotated fields
   * are the only ones whose key differs from the field name.
   */
  @SerializedName("addon_packs")
  private final List<AddonPackData> addonPacks;
  private final String otp;
  private final String warning;
  @SerializedName("razorpay_key_id")
  private final String razorpayKeyId;

  /**
   * Gson uses this no-argument constructor, so every field starts at false or null and keeps that
   * value when its key is missing from the body.
   */
  public ApiResponse() {
    this.success = false;
    this.error = null;
    this.message = null;
    this.data = null;
    this.token = null;
    this.user = null;
    this.plans = null;
    this.addonPacks = null;
    this.otp = null;
    this.warning = null;
    this.razorpayKeyId = null;
  }

  /** The add-on packs; may be null. */
  public final List<AddonPackData> getAddonPacks() {
    return this.addonPacks;
  }

  public final T getData() {
    return this.data;
  }

  public final String getError() {
    return this.error;
  }

  public final String getOtp() {
    return this.otp;
  }

  public final List<PlanData> getPlans() {
    return this.plans;
  }
  public final String getRazorpayKeyId() {
    return this.razorpayKeyId;
  }

  public final boolean isSuccess() {
    return this.success;
  }


  public final String getToken() {
    return this.token;
  }

  /**
   * Compares all eleven fields, using null-safe areEqual so that two null fields count as equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ApiResponse<?> o)) return false;
    if (success != o.success) return false;
    if (!Intrinsics.areEqual(error, o.error)) return false;
    if (!Intrinsics.areEqual(message, o.message)) return false;
    if (!Intrinsics.areEqual(data, o.data)) return false;
    if (!Intrinsics.areEqual(token, o.token)) return false;
    if (!Intrinsics.areEqual(user, o.user)) return false;
    if (!Intrinsics.areEqual(plans, o.plans)) return false;
    if (!Intrinsics.areEqual(addonPacks, o.addonPacks)) return false;
    if (!Intrinsics.areEqual(otp, o.otp)) return false;
    if (!Intrinsics.areEqual(warning, o.warning)) return false;
    return Intrinsics.areEqual(razorpayKeyId, o.razorpayKeyId);
  }

  @Override
  public int hashCode() {
    // Starts at 1231 for true or 1237 for false, then folds in each field with a multiplier of 31.
    // A null field adds 0, which keeps the hash consistent with equals.
    int result = Boolean.hashCode(success);
    result = 31 * result + (error == null ? 0 : error.hashCode());
    result = 31 * result + (message == null ? 0 : message.hashCode());
    result = 31 * result + (data == null ? 0 : data.hashCode());
    result = 31 * result + (token == null ? 0 : token.hashCode());
    result = 31 * result + (user == null ? 0 : user.hashCode());
    result = 31 * result + (plans == null ? 0 : plans.hashCode());
    result = 31 * result + (addonPacks == null ? 0 : addonPacks.hashCode());
    result = 31 * result + (otp == null ? 0 : otp.hashCode());
    result = 31 * result + (warning == null ? 0 : warning.hashCode());
    result = 31 * result + (razorpayKeyId == null ? 0 : razorpayKeyId.hashCode());
    return result;
  }

  public final UserData getUser() {
    return this.user;
  }

  public final String getWarning() {
    return this.warning;
  }

  @Override
  public String toString() {
    return "ApiResponse(success=" + success + ", error=" + error + ", message=" + message
        + ", data=" + data + ", token=" + token + ", user=" + user + ", plans=" + plans
        + ", addonPacks=" + addonPacks + ", otp=" + otp + ", warning=" + warning
        + ", razorpayKeyId=" + razorpayKeyId + ")";
  }
}
