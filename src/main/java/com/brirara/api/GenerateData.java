/*
 * Wraps the single generated string that a generation call returns. It stays null when the JSON
 * has no generated key.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class GenerateData {
  private final String generated = null;

  public final String getGenerated() {
    return this.generated;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof GenerateData o)) return false;
    return Intrinsics.areEqual(generated, o.generated);
  }

  @Override
  public int hashCode() {
    // A null value hashes to 0, in line with the null-safe areEqual used in equals.
    return generated == null ? 0 : generated.hashCode();
  }

  @Override
  public String toString() {
    return "GenerateData(generated=" + generated + ")";
  }
}
