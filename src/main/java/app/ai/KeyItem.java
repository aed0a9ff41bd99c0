package app.ai;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** A single key in a layout row. */
public final class KeyItem {
    public final String label;
    public final String output;
    public final String shiftedOutput;
    public final int code;
    public final float weight;
    public final KeyKind kind;
    public final SpecialKey icon;
    public final List<String> alternates;

    /**
     * Each set bit of defaults replaces the matching parameter by its default;
     * bit 0x80 looks the alternates up by output, else there are none.
     */
    public KeyItem(String label, String output, String shiftedOutput, int code, float weight, KeyKind kind, SpecialKey icon, int defaults) {
        if ((defaults & 1) != 0) {
            label = "";
        }
        if ((defaults & 2) != 0) {
            output = "";
        }
        if ((defaults & 4) != 0) {
            shiftedOutput = "";
        }
        // Defaulted code is 0 and defaulted weight is 1.0.
        if ((defaults & 8) != 0) {
            code = 0;
        }
        if ((defaults & 0x10) != 0) {
            weight = 1.0F;
        }
        if ((defaults & 0x20) != 0) {
            kind = KeyKind.TEXT;
        }
        if ((defaults & 0x40) != 0) {
            icon = SpecialKey.NONE;
        }
        List alternates;
        // The lookup runs after the output default, so a defaulted output looks up the empty
        // string, which has no entry.
        if ((defaults & 0x80) != 0) {
            // Outputs missing from the map, such as a plain letter, fall back to an empty list.
            alternates = AlternateKeys.alternatesByOutput.get(output);
            if (alternates == null) {
                alternates = CollectionsKt.emptyList();
            }
        } else {
            alternates = CollectionsKt.emptyList();
        }
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(shiftedOutput, "shiftedOutput");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(alternates, "alternates");
        this.label = label;
        this.output = output;
        this.shiftedOutput = shiftedOutput;
        this.code = code;
        this.weight = weight;
        this.kind = kind;
        this.icon = icon;
        this.alternates = alternates;
    }
}
