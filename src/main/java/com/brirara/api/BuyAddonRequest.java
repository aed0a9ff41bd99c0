/*
 * Request body naming the add-on pack to buy, which Gson writes as a single addon_pack_id number.
 */
package com.brirara.api;

import com.google.gson.annotations.SerializedName;

public final class BuyAddonRequest {
  @SerializedName("addon_pack_id")
  private final long addonPackId;

  public BuyAddonRequest(long addonPackId) {
    this.addonPackId = addonPackId;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof BuyAddonRequest o)) return false;
    return addonPackId == o.addonPackId;
  }

  @Override
  public int hashCode() {
    // Hashes the id with Long.hashCode, which matches equals, since equals compares only the id.
    return Long.hashCode(addonPackId);
  }

  @Override
  public String toString() {
    return "BuyAddonRequest(addonPackId=" + addonPackId + ")";
  }
}
