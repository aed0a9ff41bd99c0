/*
 * Shows the user's purchases screen: a header with the current plan, its expiry, the bonus balance
 * and the free-plan state, above a list of bought plans and add-ons. onCreate wires the views and
 * the adapter, fills the header from stored preferences, then launches PurchasesLoader on a
 * main-thread scope that onDestroy cancels. updateHeader and refreshItems take loaded
 * MySubscriptionData. refreshItems rewrites the items list the adapter was built with, then
 * notifies the adapter.
 */
package com.brirara

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirara.api.MySubscriptionData
import app.screens.AddonItem
import app.screens.HeaderItem
import app.screens.ListItem
import app.screens.PlanItem
import app.screens.PurchaseListAdapter
import app.screens.PurchasesLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import storage.AppPreferences

class MyPurchasesActivity : AppCompatActivity() {

    val scope = CoroutineScope(Dispatchers.Main)
    lateinit var progressBar: ProgressBar
    lateinit var emptyView: TextView
    lateinit var errorView: TextView
    lateinit var prefs: AppPreferences

    /**
     * Backs the list. refreshItems changes it in place and never replaces it.
     */
    val items = arrayListOf<ListItem>()
    lateinit var adapter: PurchaseListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_purchases)

        prefs = AppPreferences.getInstance(this)
        progressBar = findViewById(R.id.progress_purchases)
        emptyView = findViewById(R.id.tv_purchases_empty)
        errorView = findViewById(R.id.tv_purchases_error)

        adapter = PurchaseListAdapter(items)
        findViewById<RecyclerView>(R.id.recycler_purchases).apply {
            layoutManager = LinearLayoutManager(this@MyPurchasesActivity)
            adapter = this@MyPurchasesActivity.adapter
        }

        // With no data yet, every header field falls back to stored preferences or defaults.
        updateHeader(data = null)

        // start loading the purchases on the activity's scope
        val loader = PurchasesLoader(this)
        scope.launch { loader() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Work still running on the scope is cancelled so it no longer updates this screen.
        scope.cancel()
    }

    /**
     * Each field takes the first non-null source. For example, the plan name comes from
     * currentPlan, then user, then the stored "plan_name", and finally "Free".
     */
    fun updateHeader(data: MySubscriptionData?) {
        val planName = data?.currentPlan?.planName
            ?: data?.user?.planName
            ?: prefs.sharedPreferences.getString("plan_name", null)
            ?: "Free"
        findViewById<TextView>(R.id.tv_current_plan).text = getString(R.string.current_plan, planName)

        val endDate = data?.currentPlan?.endDate
            ?: prefs.sharedPreferences.getString("plan_end_date", null)
            .orEmpty()
        val status = data?.currentPlan?.status
        // No current plan and no end date gives the no-plan text. An end date adds the status with
        // its first letter capitalized, so "active" becomes " · Active". A current plan with an
        // empty date shows blank.
        findViewById<TextView>(R.id.tv_plan_expiry).text = when {
            data?.currentPlan == null && endDate.isEmpty() -> getString(R.string.no_active_plan)
            endDate.isNotEmpty() ->
                getString(R.string.plan_expires_on, endDate) +
                (if (status != null) " \u00b7 ${status.replaceFirstChar { it.uppercase() }}" else "")
            else -> ""
        }

        val bonusRemaining = data?.bonus?.remaining ?: prefs.sharedPreferences.getInt("bonus_remaining", 0)
        // Unlike the remaining count, the purchased count has no stored fallback, so it shows 0
        // until data arrives.
        val bonusPurchased = data?.bonus?.purchased ?: 0
        findViewById<TextView>(R.id.tv_bonus_balance).text =
            getString(R.string.bonus_balance, bonusRemaining, bonusPurchased)

        val free = data?.freePlan
        val freeText = when {
            free == null -> ""
            // Only an explicit true counts as claimable, and null is treated as not. A missing
            // cooldown shows as 24 hours.
            free.canClaim == true -> {
                val hours = free.cooldownHours ?: 24
                getString(R.string.free_plan_available, hours)
            }
            !free.message.isNullOrBlank() -> free.message
            else -> getString(R.string.free_plan_on_cooldown)
        }
        findViewById<TextView>(R.id.tv_free_plan).text = freeText
    }

    fun refreshItems(data: MySubscriptionData) {
        // Clearing first keeps repeated loads from duplicating rows. A section header is added
        // only when its section has entries.
        items.clear()
        val plans = data.subscriptions.orEmpty()
        if (plans.isNotEmpty()) {
            items.add(HeaderItem(getString(R.string.purchases_section_plans)))
            plans.forEach { items.add(PlanItem(it)) }
        }

        val addons = data.addons.orEmpty()
        if (addons.isNotEmpty()) {
            items.add(HeaderItem(getString(R.string.purchases_section_addons)))
            addons.forEach { items.add(AddonItem(it)) }
        }

        adapter.notifyDataSetChanged()
        // The empty text appears only when both plans and add-ons are empty.
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
