/*
 * Holds bonus counters read from JSON: remaining, purchased, consumed and active packs. Each is a
 * boxed Integer that stays null when its key is missing.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BonusData {
  private final Integer remaining = null;
  private final Integer purchased = null;
  private final Integer consumed = null;
  /**
   * Gson maps the JSON key active_packs to this field.
   */
  @SerializedName("active_packs")
  private final Integer activePacks = null;

  public final Integer getPurchased() {
    return this.purchased;
  }

  /**
   * Returns null, not 0, when the body had no remaining value, so callers must check it before
   * unboxing.
   */
  public final Integer getRemaining() {
    return this.remaining;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof BonusData o)) return false;
    if (!Intrinsics.areEqual(remaining, o.remaining)) return false;
    if (!Intrinsics.areEqual(purchased, o.purchased)) return false;
    if (!Intrinsics.areEqual(consumed, o.consumed)) return false;
    return Intrinsics.areEqual(activePacks, o.activePacks);
  }

  @Override
  public int hashCode() {
    // A null counter adds 0 to the hash. Both equals and hashCode cover all four counters.
    int result = remaining == null ? 0 : remaining.hashCode();
    result = 31 * result + (purchased == null ? 0 : purchased.hashCode());
    result = 31 * result + (consumed == null ? 0 : consumed.hashCode());
    result = 31 * result + (activePacks == null ? 0 : activePacks.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "BonusData(remaining=" + remaining + ", purchased=" + purchased + ", consumed=" + consumed
        + ", activePacks=" + activePacks + ")";
  }
}
