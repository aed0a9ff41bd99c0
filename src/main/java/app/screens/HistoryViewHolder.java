/*
 * Holds the four text views of a history row. They are looked up once when the holder is made, so
 * binding code can fill in the feature, input, output and date without searching the row again.
 */
package app.screens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;

/** One row in the history list. */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView feature;
    public final TextView input;
    public final TextView output;
    public final TextView date;

    public HistoryViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.tv_feature);
        // Each lookup is checked for null at once, so a row layout missing any of these ids fails
        // when the holder is created, not later when it is bound.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.feature = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.tv_input);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.input = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.tv_output);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.output = (TextView) findViewById3;
        View findViewById4 = v.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.date = (TextView) findViewById4;
    }
}
