/*
 * Gathers a user's subscription state read from JSON: the user, the current plan, the list of
 * subscriptions, add-on purchases, bonus counters and free-plan state. Every part stays null when
 * its key is missing from the body. Callers must therefore check each getter before use, and
 * nested objects such as BonusData and FreePlanData can hold nulls of their own.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class MySubscriptionData {
  private final UserData user = null;
  /**
   * Gson maps current_plan here and free_plan below, and the other fields use their own names as
   * keys.
   */
  @SerializedName("current_plan")
  private final SubscriptionData currentPlan = null;
  private final List<SubscriptionData> subscriptions = null;
  private final List<AddonPurchaseData> addons = null;
  private final BonusData bonus = null;
  @SerializedName("free_plan")
  private final FreePlanData freePlan = null;

  /**
   * Returns null when the body had no addons key, which is different from an empty list.
   */
  public final List<AddonPurchaseData> getAddons() {
    return this.addons;
  }

  /**
   * Returns the nested BonusData, whose counters may themselves be null.
   */
  public final BonusData getBonus() {
    return this.bonus;
  }

  public final SubscriptionData getCurrentPlan() {
    return this.currentPlan;
  }

  public final FreePlanData getFreePlan() {
    return this.freePlan;
  }

  /**
   * currentPlan is a separate field, and nothing here ties it to an entry in this list.
   */
  public final List<SubscriptionData> getSubscriptions() {
    return this.subscriptions;
  }

  @Override
  public boolean equals(Object obj) {
    // Equality covers all six parts. Lists are compared element by element through their equals,
    // and nested objects through theirs.
    if (this == obj) return true;
    if (!(obj instanceof MySubscriptionData o)) return false;
    if (!Intrinsics.areEqual(user, o.user)) return false;
    if (!Intrinsics.areEqual(currentPlan, o.currentPlan)) return false;
    if (!Intrinsics.areEqual(subscriptions, o.subscriptions)) return false;
    if (!Intrinsics.areEqual(addons, o.addons)) return false;
    if (!Intrinsics.areEqual(bonus, o.bonus)) return false;
    return Intrinsics.areEqual(freePlan, o.freePlan);
  }

  public final UserData getUser() {
    return this.user;
  }

  @Override
  public int hashCode() {
    int result = user == null ? 0 : user.hashCode();
    result = 31 * result + (currentPlan == null ? 0 : currentPlan.hashCode());
    result = 31 * result + (subscriptions == null ? 0 : subscriptions.hashCode());
    result = 31 * result + (addons == null ? 0 : addons.hashCode());
    result = 31 * result + (bonus == null ? 0 : bonus.hashCode());
    result = 31 * result + (freePlan == null ? 0 : freePlan.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "MySubscriptionData(user=" + user + ", currentPlan=" + currentPlan
        + ", subscriptions=" + subscriptions + ", addons=" + addons + ", bonus=" + bonus
        + ", freePlan=" + freePlan + ")";
  }
}
