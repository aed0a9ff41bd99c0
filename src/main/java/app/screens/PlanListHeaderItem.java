/*
 * Holds the title of a section header row in the plans list, and compares and hashes by that title
 * alone.
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;

public final class PlanListHeaderItem extends PlanListItem {
    public final String title;

    /**
     * Callers must pass a non-null title, since hashCode calls title.hashCode().
     */
    public PlanListHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlanListHeaderItem && Intrinsics.areEqual(this.title, ((PlanListHeaderItem) obj).title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "Header(title=" + this.title + ")";
    }
}
