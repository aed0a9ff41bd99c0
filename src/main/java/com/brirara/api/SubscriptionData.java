/*
 * Holds one subscription record parsed from JSON, with snake_case keys mapped by SerializedName
 * onto nullable boxed fields that only Gson sets. Dates arrive and stay as plain strings; nothing
 * here parses or compares them. Getters expose most fields, while id and planId appear only in
 * toString, equals and hashCode.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SubscriptionData {

    private final Long id = null;

    @SerializedName("plan_id")
    private final Long planId = null;

    @SerializedName("plan_name")
    private final String planName = null;

    @SerializedName("plan_price")
    private final Double planPrice = null;

    /**
     * Kept as free text; this class enforces no set of allowed status values.
     */
    private final String status = null;

    @SerializedName("start_date")
    private final String startDate = null;

    @SerializedName("end_date")
    private final String endDate = null;

    @SerializedName("payment_id")
    private final String paymentId = null;

    @SerializedName("is_current")
    private final Boolean isCurrent = null;

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getPaymentId() {
        return this.paymentId;
    }

    public final String getPlanName() {
        return this.planName;
    }

    public final Double getPlanPrice() {
        return this.planPrice;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Returns the boxed Boolean, which is null when is_current is missing, so unboxing it directly
     * in a condition would throw. Boolean.TRUE.equals(isCurrent()) treats null as false.
     */
    public final Boolean isCurrent() {
        return this.isCurrent;
    }

    @Override
    public final String toString() {
        return "SubscriptionData(id=" + this.id + ", planId=" + this.planId + ", planName=" + this.planName + ", planPrice=" + this.planPrice + ", status=" + this.status + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", paymentId=" + this.paymentId + ", isCurrent=" + this.isCurrent + ")";
    }

    @Override
    public final int hashCode() {
        // Each of the nine fields feeds the 31-based chain in declaration order, with null as 0,
        // mirroring the comparison order in equals.
        int result = this.id == null ? 0 : this.id.hashCode();
        result = result * 31 + (this.planId == null ? 0 : this.planId.hashCode());
        result = result * 31 + (this.planName == null ? 0 : this.planName.hashCode());
        result = result * 31 + (this.planPrice == null ? 0 : this.planPrice.hashCode());
        result = result * 31 + (this.status == null ? 0 : this.status.hashCode());
        result = result * 31 + (this.startDate == null ? 0 : this.startDate.hashCode());
        result = result * 31 + (this.endDate == null ? 0 : this.endDate.hashCode());
        result = result * 31 + (this.paymentId == null ? 0 : this.paymentId.hashCode());
        result = result * 31 + (this.isCurrent == null ? 0 : this.isCurrent.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionData)) {
            return false;
        }
        SubscriptionData subscriptionData = (SubscriptionData) other;
        if (!Intrinsics.areEqual(this.id, subscriptionData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.planId, subscriptionData.planId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.planName, subscriptionData.planName)) {
            return false;
        }
        // Prices compare with Double.equals, so 0.0 and -0.0 differ and two NaN values match, and
        // hashCode agrees with that.
        if (!Intrinsics.areEqual(this.planPrice, subscriptionData.planPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, subscriptionData.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, subscriptionData.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, subscriptionData.endDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentId, subscriptionData.paymentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isCurrent, subscriptionData.isCurrent)) {
            return false;
        }
        return true;
    }
}
