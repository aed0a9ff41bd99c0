/*
 * Holds the single title text of a section header row, found once at creation; a layout without
 * tv_section fails the null check here.
 */
package app.screens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;

/** Section header row. */
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView sectionTitle;

    public SectionHeaderViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.tv_section);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.sectionTitle = (TextView) findViewById;
    }
}
