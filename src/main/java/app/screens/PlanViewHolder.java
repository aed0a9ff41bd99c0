/*
 * Holds the name, price and description texts and the subscribe button of a plan row. They are
 * found once when the holder is created and kept for later binding.
 */
package app.screens;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;

/** A plan row. */
public final class PlanViewHolder extends RecyclerView.ViewHolder {
    public final TextView planName;
    public final TextView price;
    public final TextView description;
    public final Button subscribeButton;

    public PlanViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.tv_plan_name);
        // A missing id fails here, at the null check, rather than later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.planName = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.tv_plan_price);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.price = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.tv_plan_desc);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.description = (TextView) findViewById3;
        View findViewById4 = v.findViewById(R.id.btn_subscribe);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        // This view is cast to Button, so the layout must use a Button or a subclass for this id.
        this.subscribeButton = (Button) findViewById4;
    }
}
