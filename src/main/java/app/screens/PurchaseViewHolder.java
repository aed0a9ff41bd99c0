/*
 * Holds the name, amount, status and detail texts of a purchase row. They are looked up once when
 * the holder is created, so binding can set them directly.
 */
package app.screens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;

/** A purchase row. */
public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
    public final TextView purchaseName;
    public final TextView amount;
    public final TextView status;
    public final TextView detail;

    /**
     * The row view passed in is kept by the base holder and searched here for its four texts.
     */
    public PurchaseViewHolder(View v) {
        super(v);
        View findViewById = v.findViewById(R.id.tv_purchase_name);
        // Each id must exist in the row layout; a missing one throws here at the null check rather
        // than during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.purchaseName = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.tv_purchase_amount);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.amount = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.tv_purchase_status);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.status = (TextView) findViewById3;
        View findViewById4 = v.findViewById(R.id.tv_purchase_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.detail = (TextView) findViewById4;
    }
}
