/*
 * Wraps one add-on pack as a row of the plans list. Equality, hash code and text form all come
 * from the pack, so two rows holding equal packs compare equal.
 */
package app.screens;

import com.brirara.api.AddonPackData;

import kotlin.jvm.internal.Intrinsics;

public final class PlanListAddonItem extends PlanListItem {
    public final AddonPackData pack;

    public PlanListAddonItem(AddonPackData addonPackData) {
        // A null pack is rejected up front, which lets hashCode call pack.hashCode() without a
        // check.
        Intrinsics.checkNotNullParameter(addonPackData, "pack");
        this.pack = addonPackData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlanListAddonItem && Intrinsics.areEqual(this.pack, ((PlanListAddonItem) obj).pack);
    }

    @Override
    public final int hashCode() {
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        AddonPackData value = this.pack;
        StringBuilder sb = new StringBuilder("Addon(pack=");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
