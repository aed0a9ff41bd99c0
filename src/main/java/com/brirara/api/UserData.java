/*
 * Holds one user's account and plan record as read from JSON, with fields filled by a reflective
 * JSON reader such as Gson, since no constructor or setter writes them. The getters expose part of
 * the record. The other fields (id, email, planId, features, subscriptionStatus) are read only by
 * equals, hashCode and toString. Those three methods all walk the same twelve fields in
 * declaration order, which keeps equal objects giving equal hashes.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class UserData {
    /**
     * Every field is final and starts as null, so plain Java code never changes it. Any key
     * missing from the parsed JSON leaves its field null.
     */
    private final Long id = null;
    private final String username = null;
    /**
     * The annotation binds the field to the snake_case JSON key. Unannotated fields such as id,
     * username, email and features match by their own field names.
     */
    @SerializedName("display_name")
    private final String displayName = null;
    private final String email = null;
    @SerializedName("plan_id")
    private final Integer planId = null;
    @SerializedName("plan_name")
    private final String planName = null;
    @SerializedName("daily_limit")
    private final Integer dailyLimit = null;
    @SerializedName("requests_today")
    private final Integer requestsToday = null;
    /**
     * Compared and hashed through List's own equals and hashCode, so two lists with the same items
     * in a different order make the records unequal.
     */
    private final List<String> features = null;
    @SerializedName("bonus_requests_remaining")
    private final Integer bonusRequestsRemaining = null;
    @SerializedName("subscription_status")
    private final String subscriptionStatus = null;
    @SerializedName("subscription_end_date")
    private final String subscriptionEndDate = null;

    /**
     * Returns a boxed Integer that may be null. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    public final Integer getBonusRequestsRemaining() {
        return this.bonusRequestsRemaining;
    }

    public final Integer getDailyLimit() {
        return this.dailyLimit;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getPlanName() {
        return this.planName;
    }

    public final Integer getRequestsToday() {
        return this.requestsToday;
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual is a null-safe equals, so two null fields count as equal. The first
        // field that differs ends the check with false.
        if (this == obj) {
            return true;
        }
        // Also returns false for a null argument, since instanceof is false for null.
        if (!(obj instanceof UserData)) {
            return false;
        }
        UserData userData = (UserData) obj;
        if (!Intrinsics.areEqual(this.id, userData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, userData.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, userData.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, userData.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.planId, userData.planId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.planName, userData.planName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dailyLimit, userData.dailyLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestsToday, userData.requestsToday)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.features, userData.features)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bonusRequestsRemaining, userData.bonusRequestsRemaining)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptionStatus, userData.subscriptionStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriptionEndDate, userData.subscriptionEndDate)) {
            return false;
        }
        return true;
    }

    public final String getSubscriptionEndDate() {
        return this.subscriptionEndDate;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier chain, with each null field adding 0. For example, if id
        // is 1 and every other field is null, the result is 1 times 31 eleven times. Int overflow
        // just wraps around.
        Long id = this.id;
        int endDateHash = 0;
        int result1 = (id == null ? 0 : id.hashCode()) * 31;
        String username = this.username;
        int result2 = (result1 + (username == null ? 0 : username.hashCode())) * 31;
        String displayName = this.displayName;
        int result3 = (result2 + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String email = this.email;
        int result4 = (result3 + (email == null ? 0 : email.hashCode())) * 31;
        Integer planId = this.planId;
        int result5 = (result4 + (planId == null ? 0 : planId.hashCode())) * 31;
        String planName = this.planName;
        int result6 = (result5 + (planName == null ? 0 : planName.hashCode())) * 31;
        Integer dailyLimit = this.dailyLimit;
        int result7 = (result6 + (dailyLimit == null ? 0 : dailyLimit.hashCode())) * 31;
        Integer requestsToday = this.requestsToday;
        int result8 = (result7 + (requestsToday == null ? 0 : requestsToday.hashCode())) * 31;
        List<String> features = this.features;
        int result9 = (result8 + (features == null ? 0 : features.hashCode())) * 31;
        Integer bonusRequestsRemaining = this.bonusRequestsRemaining;
        int result10 = (result9 + (bonusRequestsRemaining == null ? 0 : bonusRequestsRemaining.hashCode())) * 31;
        String subscriptionStatus = this.subscriptionStatus;
        int result11 = (result10 + (subscriptionStatus == null ? 0 : subscriptionStatus.hashCode())) * 31;
        String subscriptionEndDate = this.subscriptionEndDate;
        // The last field is added without a further multiply by 31, which ends the chain.
        if (subscriptionEndDate != null) {
            endDateHash = subscriptionEndDate.hashCode();
        }
        return result11 + endDateHash;
    }

    @Override
    public final String toString() {
        // StringBuilder.append prints a null field as the text "null". The output includes the
        // fields that have no getter.
        StringBuilder sb = new StringBuilder("UserData(id=");
        sb.append(this.id);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", planId=");
        sb.append(this.planId);
        sb.append(", planName=");
        sb.append(this.planName);
        sb.append(", dailyLimit=");
        sb.append(this.dailyLimit);
        sb.append(", requestsToday=");
        sb.append(this.requestsToday);
        sb.append(", features=");
        sb.append(this.features);
        sb.append(", bonusRequestsRemaining=");
        sb.append(this.bonusRequestsRemaining);
        sb.append(", subscriptionStatus=");
        sb.append(this.subscriptionStatus);
        sb.append(", subscriptionEndDate=");
        sb.append(this.subscriptionEndDate);
        sb.append(")");
        return sb.toString();
    }
}
