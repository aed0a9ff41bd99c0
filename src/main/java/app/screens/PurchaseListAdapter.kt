/*
 * Shows a flat list of rows in a RecyclerView. Header rows become section titles, and plan and
 * add-on rows share one purchase layout. getItemViewType gives each row a code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder casts the holder back by the row's type.
 * formatPrice turns a nullable price into rupee text for both kinds of purchase row.
 */
package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirara.R

/**
 * List of the user's purchases. Layout XMLs:
 * - item_section.xml        — section header (title)
 * - item_purchase.xml       — single purchase/subscription row
 */
class PurchaseListAdapter(val rows: ArrayList<ListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rows.size

    /**
     * Only HeaderItem maps to 0. Every other row gets 1 and a purchase layout, though
     * onBindViewHolder fills that layout only for PlanItem and AddonItem.
     */
    override fun getItemViewType(position: Int): Int =
        if (rows[position] is HeaderItem) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]
        if (item is HeaderItem) {
            (holder as SectionHeaderViewHolder).sectionTitle.setText(item.title)
        } else if (item is PlanItem) {
            val vh = holder as PurchaseViewHolder
            val sub = item.subscription
            vh.purchaseName.text = sub.planName ?: "Plan"
            vh.amount.text = formatPrice(sub.planPrice)
            // A null isCurrent counts as not current. A plan that is not current shows its status
            // with the first letter upper-cased, so active becomes Active, and shows nothing when
            // status is null.
            val current = sub.isCurrent == true
            vh.status.text = if (current) "● Current" else
                (sub.status?.replaceFirstChar { it.uppercase() } ?: "")
            vh.status.setTextColor(vh.itemView.context.getColor(
                if (current) R.color.ai_panel_success else R.color.text_secondary))
            val detail = ArrayList<String?>()
            // The date range appears only when both dates exist; the detail lines are joined with
            // newlines, so an empty list leaves the text blank.
            if (sub.startDate != null && sub.endDate != null) detail.add(
                "${sub.startDate} → ${sub.endDate}")
            if (!sub.paymentId.isNullOrBlank()) detail.add("Payment: ${sub.paymentId}")
            vh.detail.text = detail.joinToString("\n")
        } else if (item is AddonItem) {
            val vh = holder as PurchaseViewHolder
            val purchase = item.purchase
            vh.purchaseName.text = purchase.name ?: "Bonus requests"
            vh.amount.text = formatPrice(purchase.price)
            val left = purchase.requestsRemaining ?: 0
            // An add-on is active only when its status is exactly active and requests remain; a
            // null remaining count is taken as 0, so that row shows Used up.
            val active = purchase.status == "active" && left > 0
            vh.status.text = if (active) "● Active" else "Used up"
            vh.status.setTextColor(vh.itemView.context.getColor(
                if (active) R.color.ai_panel_success else R.color.text_secondary))
            val detail = ArrayList<String?>()
            // For example, 50 bonus requests with 12 remaining reads "50 requests · 12 left".
            detail.add("${purchase.bonusRequests ?: 0} requests · $left left")
            if (!purchase.purchasedAt.isNullOrBlank()) detail.add(
                "Bought: ${purchase.purchasedAt}")
            vh.detail.text = detail.joinToString("\n")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These codes must match getItemViewType: 0 inflates the section header, and any other
        // code inflates a purchase row.
        return if (viewType == 0)
            SectionHeaderViewHolder(inflater.inflate(R.layout.item_section, parent, false))
        else
            PurchaseViewHolder(inflater.inflate(R.layout.item_purchase, parent, false))
    }

    companion object {
        /** Format a plan/price as ₹ . Free plan shows "Free". */
        fun formatPrice(price: Double?): String {
            val amount = price ?: 0.0
            // Null, zero and negative prices all show Free.
            if (amount <= 0.0) return "Free"
            val whole = amount.toLong()
            // Whole amounts drop the decimal: 199.0 gives ₹199, while 199.5 stays ₹199.5.
            return if (amount == whole.toDouble()) "₹$whole" else "₹$amount"
        }
    }
}
