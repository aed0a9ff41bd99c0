/*
 * Represents one history entry read from JSON: id, feature, input and output text, tone, language
 * and a created_at string. Input and output can each arrive under either of two keys. The getters
 * merge each pair into one non-null string, so callers never see which key the server used.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class HistoryData {
  private final Long id = null;
  private final String feature = null;
  /**
   * Both input_text and input feed getInputText, and input_text wins when both are present.
   */
  @SerializedName("input_text")
  private final String inputText = null;
  @SerializedName("input")
  private final String input = null;
  /**
   * Both output_text and output feed getOutputText the same way, with output_text taking priority.
   */
  @SerializedName("output_text")
  private final String outputText = null;
  @SerializedName("output")
  private final String output = null;
  private final String tone = null;
  private final String language = null;
  @SerializedName("created_at")
  private final String createdAt = null;

  public final String getCreatedAt() {
    return this.createdAt;
  }

  public final String getFeature() {
    return this.feature;
  }

  /**
   * Falls back from input_text to input and then to an empty string, so the result is never null.
   * For a body with only input set to hi, this returns hi. With neither key present, it returns an
   * empty string.
   */
  public final String getInputText() {
    String inputText = this.inputText;
    if (inputText != null) {
      return inputText;
    }
    String input = this.input;
    return input == null ? "" : input;
  }

  /**
   * Uses the same fallback as getInputText: output_text, then output, then an empty string.
   */
  public final String getOutputText() {
    String outputText = this.outputText;
    if (outputText != null) {
      return outputText;
    }
    String output = this.output;
    return output == null ? "" : output;
  }

  /**
   * Compares the raw fields rather than the merged getters. An entry holding text under input_text
   * is therefore not equal to one holding the same text under input, even though both getters
   * return that text.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof HistoryData o)) return false;
    if (!Intrinsics.areEqual(id, o.id)) return false;
    if (!Intrinsics.areEqual(feature, o.feature)) return false;
    if (!Intrinsics.areEqual(inputText, o.inputText)) return false;
    if (!Intrinsics.areEqual(input, o.input)) return false;
    if (!Intrinsics.areEqual(outputText, o.outputText)) return false;
    if (!Intrinsics.areEqual(output, o.output)) return false;
    if (!Intrinsics.areEqual(tone, o.tone)) return false;
    if (!Intrinsics.areEqual(language, o.language)) return false;
    return Intrinsics.areEqual(createdAt, o.createdAt);
  }

  @Override
  public int hashCode() {
    int result = id == null ? 0 : id.hashCode();
    result = 31 * result + (feature == null ? 0 : feature.hashCode());
    result = 31 * result + (inputText == null ? 0 : inputText.hashCode());
    result = 31 * result + (input == null ? 0 : input.hashCode());
    result = 31 * result + (outputText == null ? 0 : outputText.hashCode());
    result = 31 * result + (output == null ? 0 : output.hashCode());
    result = 31 * result + (tone == null ? 0 : tone.hashCode());
    result = 31 * result + (language == null ? 0 : language.hashCode());
    result = 31 * result + (createdAt == null ? 0 : createdAt.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "HistoryData(id=" + id + ", feature=" + feature + ", inputText=" + inputText + ", input=" + input
        + ", outputText=" + outputText + ", output=" + output + ", tone=" + tone + ", language=" + language
        + ", createdAt=" + createdAt + ")";
  }
}
