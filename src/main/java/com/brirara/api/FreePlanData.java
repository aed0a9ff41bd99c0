/*
 * Describes free-plan claim state read from JSON: a plan id, a cooldown in hours, a can-claim
 * flag, a claimed_at string, hours left and a message. Every field is boxed or a String and stays
 * null when its key is missing, so each getter can return null.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FreePlanData {
  /**
   * The annotated fields take snake_case JSON keys such as plan_id and hours_left, while message
   * uses its own name.
   */
  @SerializedName("plan_id")
  private final Long planId = null;
  @SerializedName("cooldown_hours")
  private final Integer cooldownHours = null;
  @SerializedName("can_claim")
  private final Boolean canClaim = null;
  @SerializedName("claimed_at")
  private final String claimedAt = null;
  /**
   * A Double, so fractional values such as 1.5 hours are kept rather than truncated.
   */
  @SerializedName("hours_left")
  private final Double hoursLeft = null;
  private final String message = null;

  /**
   * May return null, which is neither true nor false. Unboxing it without a check throws
   * NullPointerException, so compare it against Boolean.TRUE.
   */
  public final Boolean getCanClaim() {
    return this.canClaim;
  }

  public final Integer getCooldownHours() {
    return this.cooldownHours;
  }

  public final String getMessage() {
    return this.message;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof FreePlanData o)) return false;
    if (!Intrinsics.areEqual(planId, o.planId)) return false;
    if (!Intrinsics.areEqual(cooldownHours, o.cooldownHours)) return false;
    if (!Intrinsics.areEqual(canClaim, o.canClaim)) return false;
    if (!Intrinsics.areEqual(claimedAt, o.claimedAt)) return false;
    if (!Intrinsics.areEqual(hoursLeft, o.hoursLeft)) return false;
    return Intrinsics.areEqual(message, o.message);
  }

  @Override
  public int hashCode() {
    int result = planId == null ? 0 : planId.hashCode();
    result = 31 * result + (cooldownHours == null ? 0 : cooldownHours.hashCode());
    result = 31 * result + (canClaim == null ? 0 : canClaim.hashCode());
    result = 31 * result + (claimedAt == null ? 0 : claimedAt.hashCode());
    result = 31 * result + (hoursLeft == null ? 0 : hoursLeft.hashCode());
    result = 31 * result + (message == null ? 0 : message.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "FreePlanData(planId=" + planId + ", cooldownHours=" + cooldownHours + ", canClaim=" + canClaim
        + ", claimedAt=" + claimedAt + ", hoursLeft=" + hoursLeft + ", message=" + message + ")";
  }
}
