/*
 * Holds the one label text of a section label row, looked up by tv_section, the same id the header
 * holder uses, so either holder works with a layout that has it.
 */
package app.screens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;

/** Section label row. */
public final class SectionLabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView sectionLabel;

    public SectionLabelViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.tv_section);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.sectionLabel = (TextView) findViewById;
    }
}
