/*
 * Holds the parsed reply to a subscribe call, which either asks for payment on an order or reports
 * that none is needed. The order id can arrive under razorpay_order_id or order_id, and getOrderId
 * merges the two, with the first taking priority. isPaymentPending combines the requires_payment
 * flag, or the amount when the flag is absent, with that order id to decide whether a payment step
 * should follow. Every field is nullable and set only by Gson.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class SubscribeData {

    @SerializedName("razorpay_order_id")
    private final String orderId = null;

    @SerializedName("order_id")
    private final String legacyOrderId = null;

    private final Double amount = null;

    private final String currency = null;

    @SerializedName("plan_name")
    private final String planName = null;

    @SerializedName("razorpay_key_id")
    private final String razorpayKeyId = null;

    @SerializedName("requires_payment")
    private final Boolean requiresPayment = null;

    private final String message = null;

    @SerializedName("bonus_requests")
    private final Integer bonusRequests = null;

    public final Double getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getMessage() {
        return this.message;
    }

    // Without an explicit requires_payment flag, a positive amount means payment is needed;
    // either way a non-blank order id is required.
    public final boolean isPaymentPending() {
        // An explicit requires_payment flag wins over the amount: false ends the check even when
        // the amount is positive.
        Boolean requiresPayment = this.requiresPayment;
        if (requiresPayment != null) {
            if (!requiresPayment.booleanValue()) {
                return false;
            }
        } else {
            Double amount = this.amount;
            // With no flag, a missing, zero or negative amount means there is nothing to pay.
            if (!(amount == null ? false : amount.doubleValue() > 0)) {
                return false;
            }
        }
        // Payment also needs an order id from getOrderId that is not null and not made only of
        // whitespace. For example, flag absent, amount 499.0 and order id "  " give false, while
        // flag true, amount null and order_id "abc" give true.
        String orderId = getOrderId();
        if (orderId == null) {
            return false;
        }
        return !StringsKt.isBlank(orderId);
    }

    public final String getPlanName() {
        return this.planName;
    }

    public final String getOrderId() {
        String orderId = this.orderId;
        // Falls back only on null: an empty razorpay_order_id string is returned as it is and
        // hides order_id, after which isPaymentPending reports false.
        if (orderId != null) {
            return orderId;
        }
        return this.legacyOrderId;
    }

    @Override
    public final String toString() {
        return "SubscribeData(orderId=" + this.orderId + ", legacyOrderId=" + this.legacyOrderId + ", amount=" + this.amount + ", currency=" + this.currency + ", planName=" + this.planName + ", razorpayKeyId=" + this.razorpayKeyId + ", requiresPayment=" + this.requiresPayment + ", message=" + this.message + ", bonusRequests=" + this.bonusRequests + ")";
    }

    @Override
    public final int hashCode() {
        // Hashes the raw orderId and legacyOrderId fields rather than getOrderId. Two objects with
        // the same merged id but different source keys are therefore neither equal nor hashed
        // alike.
        int result = this.orderId == null ? 0 : this.orderId.hashCode();
        result = result * 31 + (this.legacyOrderId == null ? 0 : this.legacyOrderId.hashCode());
        result = result * 31 + (this.amount == null ? 0 : this.amount.hashCode());
        result = result * 31 + (this.currency == null ? 0 : this.currency.hashCode());
        result = result * 31 + (this.planName == null ? 0 : this.planName.hashCode());
        result = result * 31 + (this.razorpayKeyId == null ? 0 : this.razorpayKeyId.hashCode());
        result = result * 31 + (this.requiresPayment == null ? 0 : this.requiresPayment.hashCode());
        result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
        result = result * 31 + (this.bonusRequests == null ? 0 : this.bonusRequests.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscribeData)) {
            return false;
        }
        SubscribeData subscribeData = (SubscribeData) other;
        if (!Intrinsics.areEqual(this.orderId, subscribeData.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legacyOrderId, subscribeData.legacyOrderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, subscribeData.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, subscribeData.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.planName, subscribeData.planName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.razorpayKeyId, subscribeData.razorpayKeyId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requiresPayment, subscribeData.requiresPayment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, subscribeData.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bonusRequests, subscribeData.bonusRequests)) {
            return false;
        }
        return true;
    }
}
