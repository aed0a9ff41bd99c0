/*
 * Wraps one subscription plan as a row of the plans list. Equality, hash code and text form all
 * come from the plan, so rows with equal plans compare equal.
 */
package app.screens;

import com.brirara.api.PlanData;

import kotlin.jvm.internal.Intrinsics;

public final class PlanListPlanItem extends PlanListItem {
    public final PlanData plan;

    public PlanListPlanItem(PlanData planData) {
        // A null plan is rejected here, so hashCode and the adapter's binding can use it without
        // checks.
        Intrinsics.checkNotNullParameter(planData, "plan");
        this.plan = planData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlanListPlanItem && Intrinsics.areEqual(this.plan, ((PlanListPlanItem) obj).plan);
    }

    @Override
    public final int hashCode() {
        return this.plan.hashCode();
    }

    @Override
    public final String toString() {
        PlanData value = this.plan;
        StringBuilder sb = new StringBuilder("Plan(plan=");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
