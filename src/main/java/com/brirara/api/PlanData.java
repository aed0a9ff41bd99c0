/*
 * Holds one plan record read from JSON, with snake_case keys mapped onto fields by SerializedName
 * and every field nullable because any key may be absent. The fields are final and start as null,
 * so their values come only from Gson writing the fields by reflection during parsing. An instance
 * built with new keeps all of them null. Callers read values through the getters, and getFeatures
 * flattens the loosely typed features value into one display string.
 */
package com.brirara.api;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import com.google.gson.annotations.SerializedName;

public final class PlanData {

    private final Long id = null;

    private final String name = null;

    private final Double price = null;

    private final String currency = null;

    @SerializedName("duration_days")
    private final Integer durationDays = null;

    @SerializedName("daily_limit")
    private final Integer dailyLimit = null;

    /**
     * Kept as a raw JsonElement because the key may carry an array or a single value; only
     * getFeatures interprets it.
     */
    private final JsonElement features = null;

    private final String description = null;

    @SerializedName("is_popular")
    private final Boolean isPopular = null;

    public final Integer getDailyLimit() {
        return this.dailyLimit;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getDurationDays() {
        return this.durationDays;
    }

    // Features arrive either as a JSON array of strings or as a single string.
    public final String getFeatures() {
        JsonElement jsonElement = this.features;
        // A missing key leaves the field null, while an explicit JSON null is parsed as JsonNull;
        // both give an empty string, so this method never returns null.
        if (jsonElement == null || (jsonElement instanceof JsonNull)) {
            return "";
        }
        if (jsonElement instanceof JsonArray) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            ArrayList<String> values = new ArrayList<>();
            // Only primitive elements are kept: strings as they are, and numbers and booleans as
            // their text. Nested objects, arrays and JSON nulls are skipped, so ["Ads free", 3,
            // {"x":1}, null] yields "Ads free, 3", and an empty array yields "".
            for (JsonElement element : jsonArray.asList()) {
                String value = null;
                if (element instanceof JsonPrimitive) {
                    value = element.getAsString();
                }
                if (value != null) {
                    values.add(value);
                }
            }
            return String.join(", ", values);
        }
        if (jsonElement instanceof JsonPrimitive) {
            // A lone string, number or boolean is returned as its text; a JSON object falls
            // through to the empty string below.
            return this.features.getAsString();
        }
        return "";
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Boolean isPopular() {
        return this.isPopular;
    }

    @Override
    public final String toString() {
        return "PlanData(id=" + this.id + ", name=" + this.name + ", price=" + this.price + ", currency=" + this.currency + ", durationDays=" + this.durationDays + ", dailyLimit=" + this.dailyLimit + ", features=" + this.features + ", description=" + this.description + ", isPopular=" + this.isPopular + ")";
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over all nine fields, counting null as 0, in the same field
        // order as equals, so equal objects hash equally.
        int result = this.id == null ? 0 : this.id.hashCode();
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.price == null ? 0 : this.price.hashCode());
        result = result * 31 + (this.currency == null ? 0 : this.currency.hashCode());
        result = result * 31 + (this.durationDays == null ? 0 : this.durationDays.hashCode());
        result = result * 31 + (this.dailyLimit == null ? 0 : this.dailyLimit.hashCode());
        result = result * 31 + (this.features == null ? 0 : this.features.hashCode());
        result = result * 31 + (this.description == null ? 0 : this.description.hashCode());
        result = result * 31 + (this.isPopular == null ? 0 : this.isPopular.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlanData)) {
            return false;
        }
        PlanData planData = (PlanData) other;
        // Intrinsics.areEqual is null-safe equality: two nulls match, and otherwise equals is
        // used. Prices therefore follow Double.equals, and features compare as JsonElements, so an
        // array and a single string with the same text are not equal.
        if (!Intrinsics.areEqual(this.id, planData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, planData.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, planData.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, planData.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.durationDays, planData.durationDays)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dailyLimit, planData.dailyLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.features, planData.features)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, planData.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isPopular, planData.isPopular)) {
            return false;
        }
        return true;
    }
}
