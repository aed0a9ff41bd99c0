/*
 * Wraps one add-on purchase as a list entry whose equality, hash code and text form all come from
 * that purchase alone, so two entries holding equal purchase data compare equal.
 */
package app.screens;

import com.brirara.api.AddonPurchaseData;

import kotlin.jvm.internal.Intrinsics;

public final class AddonItem extends ListItem {
    public final AddonPurchaseData purchase;

    public AddonItem(AddonPurchaseData addonPurchaseData) {
        // A null purchase is rejected here, which lets hashCode call purchase.hashCode() without
        // its own null check.
        Intrinsics.checkNotNullParameter(addonPurchaseData, "purchase");
        this.purchase = addonPurchaseData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddonItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchase, ((AddonItem) obj).purchase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.purchase.hashCode();
    }

    @Override
    public final String toString() {
        return "Addon(purchase=" + this.purchase + ")";
    }
}
