/*
 * A Gson-mapped record for a purchased add-on pack. SerializedName ties its camelCase fields to
 * snake_case JSON keys, and any key missing from the response stays null. Of the nine fields, six
 * have getters, but equals, hashCode and toString use all nine, and two nulls count as equal.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AddonPurchaseData {
  private final Long id = null;
  /**
   * Example: the JSON pair "addon_pack_id": 7 is read into this field as 7L.
   */
  @SerializedName("addon_pack_id")
  private final Long addonPackId = null;
  private final String name = null;
  private final String description = null;
  private final Double price = null;
  @SerializedName("bonus_requests")
  private final Integer bonusRequests = null;
  @SerializedName("requests_remaining")
  private final Integer requestsRemaining = null;
  /**
   * status and purchasedAt are kept as raw strings, and nothing here parses or checks them.
   */
  private final String status = null;
  @SerializedName("purchased_at")
  private final String purchasedAt = null;
  public final Integer getBonusRequests() {
    return bonusRequests;
  }

  public final String getName() {
    return name;
  }

  public final Double getPrice() {
    return price;
  }

  public final String getPurchasedAt() {
    return purchasedAt;
  }

  public final Integer getRequestsRemaining() {
    return requestsRemaining;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Any other type, null included, is unequal; the fields are then compared in declaration
    // order.
    if (!(other instanceof AddonPurchaseData that)) return false;
    if (!Intrinsics.areEqual(id, that.id)) return false;
    if (!Intrinsics.areEqual(addonPackId, that.addonPackId)) return false;
    if (!Intrinsics.areEqual(name, that.name)) return false;
    if (!Intrinsics.areEqual(description, that.description)) return false;
    if (!Intrinsics.areEqual(price, that.price)) return false;
    if (!Intrinsics.areEqual(bonusRequests, that.bonusRequests)) return false;
    if (!Intrinsics.areEqual(requestsRemaining, that.requestsRemaining)) return false;
    if (!Intrinsics.areEqual(status, that.status)) return false;
    if (!Intrinsics.areEqual(purchasedAt, that.purchasedAt)) return false;
    return true;
  }

  public final String getStatus() {
    return status;
  }
  @Override
  public final int hashCode() {
    // Folds the nine fields in declaration order with multiplier 31, with null counting as 0, so
    // reordering fields changes every hash.
    int result = (id == null ? 0 : id.hashCode());
    result = 31 * result + (addonPackId == null ? 0 : addonPackId.hashCode());
    result = 31 * result + (name == null ? 0 : name.hashCode());
    result = 31 * result + (description == null ? 0 : description.hashCode());
    result = 31 * result + (price == null ? 0 : price.hashCode());
    result = 31 * result + (bonusRequests == null ? 0 : bonusRequests.hashCode());
    result = 31 * result + (requestsRemaining == null ? 0 : requestsRemaining.hashCode());
    result = 31 * result + (status == null ? 0 : status.hashCode());
    result = 31 * result + (purchasedAt == null ? 0 : purchasedAt.hashCode());
    return result;
  }
  @Override
  public final String toString() {
    // Null fields print as "null".
    return "AddonPurchaseData(id=" + id + ", addonPackId=" + addonPackId + ", name=" + name + ", description=" + description + ", price=" + price + ", bonusRequests=" + bonusRequests + ", requestsRemaining=" + requestsRemaining + ", status=" + status + ", purchasedAt=" + purchasedAt + ")";
  }
}
