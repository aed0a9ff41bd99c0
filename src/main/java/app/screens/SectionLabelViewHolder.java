package app.screens;

import android.view.View;
import android.widget.TextView;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;
import recycler.BaseViewHolder;

/** Section label row. */
public final class SectionLabelViewHolder extends BaseViewHolder {
    /**
     * Shares the tv_section id with SectionHeaderViewHolder; the layout must contain it, or
     * construction throws.
     */
    public final TextView sectionLabel;

    public SectionLabelViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.tv_section);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.sectionLabel = (TextView) findViewById;
    }
}
