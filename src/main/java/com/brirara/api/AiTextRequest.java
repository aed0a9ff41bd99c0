/*
 * The request body with the text and language sent to the rewrite and generate endpoints. The
 * constructor requires both to be non-null and throws otherwise, so hashCode can call them without
 * null checks.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

public final class AiTextRequest {
  private final String text;
  private final String language;
  public AiTextRequest(String text, String language) {
    // Fails at construction, before any request is built, if either argument is null.
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(language, "language");
    this.text = text;
    this.language = language;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AiTextRequest that)) return false;
    if (!Intrinsics.areEqual(text, that.text)) return false;
    if (!Intrinsics.areEqual(language, that.language)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // With both fields non-null, the result is 31 × text hash + language hash.
    int result = text.hashCode();
    result = 31 * result + language.hashCode();
    return result;
  }
  @Override
  public final String toString() {
    return "AiTextRequest(text=" + text + ", language=" + language + ")";
  }
}
