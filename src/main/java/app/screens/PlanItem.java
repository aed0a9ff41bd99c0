/*
 * Wraps one subscription as a list entry whose equality, hash code and text form depend only on
 * that subscription.
 */
package app.screens;

import com.brirara.api.SubscriptionData;

import kotlin.jvm.internal.Intrinsics;

public final class PlanItem extends ListItem {
    public final SubscriptionData subscription;

    public PlanItem(SubscriptionData subscriptionData) {
        // Null is rejected at construction, so hashCode can call subscription.hashCode() without a
        // check.
        Intrinsics.checkNotNullParameter(subscriptionData, "subscription");
        this.subscription = subscriptionData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other list item type is unequal, even one wrapping the same data.
        if (!(obj instanceof PlanItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscription, ((PlanItem) obj).subscription)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.subscription.hashCode();
    }

    @Override
    public final String toString() {
        return "Plan(subscription=" + this.subscription + ")";
    }
}
