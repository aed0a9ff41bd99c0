/*
 * Turns the rows list into RecyclerView items using two view types: headers get the section
 * layout, while plans and add-on packs share the plan card and are told apart again in
 * onBindViewHolder by row class. Binding fills the card text from the data, with fallbacks for
 * missing fields. It then wires the button to a MultiActionClickListener that is given the
 * adapter, an action code (0 for plans, 1 for packs) and the item. The constructor stores the rows
 * list reference as given.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.brirara.R;
import com.brirara.api.AddonPackData;
import com.brirara.api.PlanData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * RecyclerView list of plans and add-on packs:
 *  - Header rows for sections (item_section.xml)
 *  - Plan rows (item_plan.xml): name, price, description lines, Subscribe button
 *  - Add-on rows: same card, "Buy" button, no daily-limit claim
 *
 * [unavailableMessage] is asked for free plans; a non-null message is shown
 * and the Subscribe button is disabled.
 */
public final class PlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Plans and add-ons both map to TYPE_PLAN because they share the item_plan card.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_PLAN = 1;

    /**
     * Row order is display order. getItemViewType and onBindViewHolder must agree on which row
     * classes use which holder, or the holder casts fail.
     */
    public final List<PlanListItem> rows;
    public final Function1<Object, Object> onPlanClick;
    public final Function1<Object, Object> onAddonClick;
    public final Function0<?> unavailableMessage;

    public PlansAdapter(
            List<PlanListItem> rows,
            PlanPurchaseHandler onPlanClick,
            PlanPurchaseHandler onAddonClick,
            ScreenValueSupplier unavailableMessage
    ) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
        this.onPlanClick = onPlanClick;
        this.onAddonClick = onAddonClick;
        this.unavailableMessage = unavailableMessage;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof PlanListHeaderItem ? TYPE_SECTION : TYPE_PLAN;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanListItem row = rows.get(position);
        if (row instanceof PlanListHeaderItem) {
            String title = ((PlanListHeaderItem) row).title;
            ((SectionLabelViewHolder) holder).sectionLabel.setText(title);
        } else if (row instanceof PlanListPlanItem) {
            PlanViewHolder ph = (PlanViewHolder) holder;
            PlanData plan = ((PlanListPlanItem) row).plan;
            ph.planName.setText(plan.getName() != null ? plan.getName() : "Plan");
            Integer days = plan.getDurationDays();
            // A missing price counts as 0.0 and shows as Free. For example, price 199.0 with 30
            // days gives '₹199 / 30 days', while 199.0 with null or 0 days gives just '₹199'.
            double price = plan.getPrice() != null ? plan.getPrice() : 0.0;
            String rupees = price > 0 ? formatPrice(plan.getPrice()) : "Free";
            if (price > 0 && days != null && days > 0) rupees += " / " + days + " days";
            ph.price.setText(rupees);

            List<String> bullets = new ArrayList<>();
            if (plan.getDescription() != null && !StringsKt.isBlank(plan.getDescription()))
                bullets.add(plan.getDescription());
            Integer limit = plan.getDailyLimit();
            // A missing daily limit is shown as 20 requests.
            bullets.add("Daily limit: " + (limit != null ? limit : 20) + " requests");
            if (!StringsKt.isBlank(plan.getFeatures()))
                bullets.add("Includes: " + plan.getFeatures());
            if (Boolean.TRUE.equals(plan.isPopular())) bullets.add("Most popular");
            // A price that is null, zero or negative counts as free here, matching the Free label
            // above; paid plans never call unavailableMessage.
            String soonReason = (plan.getPrice() == null || plan.getPrice() <= 0)
                    ? (String) unavailableMessage.invoke() : null;
            if (soonReason != null) bullets.add(soonReason);
            ph.description.setText(String.join("\n", bullets));

            Button btn = ph.subscribeButton;
            if (soonReason != null) {
                btn.setText(R.string.unavailable);
                btn.setEnabled(false);
                // The listener is cleared because a recycled holder may still carry one from a
                // subscribable plan bound to the same card earlier.
                btn.setOnClickListener(null);
            } else {
                btn.setText(R.string.subscribe);
                btn.setEnabled(true);
                btn.setOnClickListener(new MultiActionClickListener(this, 0, plan));
            }
        } else if (row instanceof PlanListAddonItem) {
            PlanViewHolder ph = (PlanViewHolder) holder;
            AddonPackData pack = ((PlanListAddonItem) row).pack;
            ph.planName.setText(pack.getName() != null ? pack.getName() : "Add-on pack");
            double price = pack.getPrice() != null ? pack.getPrice() : 0.0;
            // Packs get no per-day suffix; otherwise the price label follows the same rule as
            // plans.
            ph.price.setText(price > 0 ? formatPrice(pack.getPrice()) : "Free");

            List<String> bullets = new ArrayList<>();
            String desc = (pack.getDescription() != null && !StringsKt.isBlank(pack.getDescription()))
                    ? pack.getDescription() : null;
            if (desc != null) bullets.add(desc);
            // The bonus line is skipped when the description already mentions a bonus
            Integer bonus = pack.getBonusRequests();
            // A description such as 'Includes Bonus credits' matches case-insensitively, so the
            // bonus_requests line is left out; a null description never blocks that line.
            if (bonus != null && (desc == null || !StringsKt.contains(desc, "bonus", true)))
                bullets.add(ph.itemView.getContext().getString(R.string.bonus_requests, bonus));
            if (Boolean.TRUE.equals(pack.getIsPopular())) bullets.add("Best value");
            ph.description.setText(String.join("\n", bullets));
            // Label and enabled state are reset on every bind, since a recycled holder may have
            // been disabled for an unavailable plan.
            ph.subscribeButton.setText(R.string.buy);
            ph.subscribeButton.setEnabled(true);
            ph.subscribeButton.setOnClickListener(new MultiActionClickListener(this, 1, pack));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_SECTION gets the plan card.
        if (viewType == TYPE_SECTION) {
            View v = inflater.inflate(R.layout.item_section, parent, false);
            Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
            return new SectionLabelViewHolder(v);
        }
        View v = inflater.inflate(R.layout.item_plan, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
        return new PlanViewHolder(v);
    }

    /** Whole amounts are shown without a decimal part. */
    public static String formatPrice(double price) {
        // The cast truncates toward zero. 199.0 gives whole 199 and prints '₹199'. 199.5 also
        // gives 199, which differs from the price, so it prints '₹199.5'.
        long whole = (long) price;
        return "₹" + (price == whole ? String.valueOf(whole) : String.valueOf(price));
    }
}
