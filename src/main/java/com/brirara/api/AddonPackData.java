/*
 * A Gson-mapped record for one add-on pack. Its fields start as null and Gson fills them by
 * reflection, with SerializedName mapping the snake_case keys bonus_requests and is_popular. A key
 * missing from the JSON leaves its getter returning null. equals, hashCode and toString use all
 * six fields, and two nulls count as equal.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AddonPackData {
  private final Long id = null;
  private final String name = null;
  private final String description = null;
  private final Double price = null;
  @SerializedName("bonus_requests")
  private final Integer bonusRequests = null;
  @SerializedName("is_popular")
  private final Boolean isPopular = null;
  public final Integer getBonusRequests() {
    return bonusRequests;
  }

  public final String getDescription() {
    return description;
  }

  public final Long getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final Double getPrice() {
    return price;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Uses a pattern match, so any other type, null included, is unequal.
    if (!(other instanceof AddonPackData that)) return false;
    if (!Intrinsics.areEqual(id, that.id)) return false;
    if (!Intrinsics.areEqual(name, that.name)) return false;
    if (!Intrinsics.areEqual(description, that.description)) return false;
    if (!Intrinsics.areEqual(price, that.price)) return false;
    if (!Intrinsics.areEqual(bonusRequests, that.bonusRequests)) return false;
    if (!Intrinsics.areEqual(isPopular, that.isPopular)) return false;
    return true;
  }

  public final Boolean getIsPopular() {
    return isPopular;
  }
  @Override
  public final int hashCode() {
    // Each field is folded in with multiplier 31 and null counts as 0. Example: id 5 with all else
    // null gives 5 × 31^5 = 143145755.
    int result = (id == null ? 0 : id.hashCode());
    result = 31 * result + (name == null ? 0 : name.hashCode());
    result = 31 * result + (description == null ? 0 : description.hashCode());
    result = 31 * result + (price == null ? 0 : price.hashCode());
    result = 31 * result + (bonusRequests == null ? 0 : bonusRequests.hashCode());
    result = 31 * result + (isPopular == null ? 0 : isPopular.hashCode());
    return result;
  }
  @Override
  public final String toString() {
    // Null fields print as "null".
    return "AddonPackData(id=" + id + ", name=" + name + ", description=" + description + ", price=" + price + ", bonusRequests=" + bonusRequests + ", isPopular=" + isPopular + ")";
  }
}
