package app.screens;

import android.view.View;
import android.widget.TextView;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;
import recycler.BaseViewHolder;

/** Section header row. */
public final class SectionHeaderViewHolder extends BaseViewHolder {
    /**
     * Shares the tv_section id with SectionLabelViewHolder; the layout must contain it, or
     * construction throws.
     */
    public final TextView sectionTitle;

    public SectionHeaderViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.tv_section);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.sectionTitle = (TextView) findViewById;
    }
}
