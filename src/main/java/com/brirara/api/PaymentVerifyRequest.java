/*
 * Request body that sends a payment's order id, payment id and signature for verification. Gson
 * writes the fields under the keys given by SerializedName.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PaymentVerifyRequest {
  /**
   * Each field takes its JSON key from SerializedName rather than from its Java name.
   */
  @SerializedName("razorpay_order_id")
  private final String orderId;
  @SerializedName("razorpay_payment_id")
  private final String paymentId;
  @SerializedName("razorpay_signature")
  private final String signature;

  /**
   * orderId and signature go through checkNotNullParameter, but paymentId does not and may be null.
   */
  public PaymentVerifyRequest(String orderId, String paymentId, String signature) {
    Intrinsics.checkNotNullParameter(orderId, "orderId");
    Intrinsics.checkNotNullParameter(signature, "signature");
    this.orderId = orderId;
    this.paymentId = paymentId;
    this.signature = signature;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Compares paymentId with null-safe areEqual, so two requests with null payment ids are equal
    // when the other fields match.
    if (!(obj instanceof PaymentVerifyRequest o)) return false;
    if (!Intrinsics.areEqual(orderId, o.orderId)) return false;
    if (!Intrinsics.areEqual(paymentId, o.paymentId)) return false;
    return Intrinsics.areEqual(signature, o.signature);
  }

  @Override
  public int hashCode() {
    // Hashes orderId and signature directly because the constructor rejects null for them. A null
    // paymentId adds 0.
    int result = orderId.hashCode();
    result = 31 * result + (paymentId == null ? 0 : paymentId.hashCode());
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "PaymentVerifyRequest(orderId=" + orderId + ", paymentId=" + paymentId + ", signature="
        + signature + ")";
  }
}
