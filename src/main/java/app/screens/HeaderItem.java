/*
 * A section header entry in the list, compared and hashed by its title text alone.
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;

/** Section header row. */
public final class HeaderItem extends ListItem {
    public final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, ((HeaderItem) obj).title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash and equals both use only the title, so two headers with the same text behave as one
        // key in hash-based collections.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "Header(title=" + this.title + ")";
    }
}
