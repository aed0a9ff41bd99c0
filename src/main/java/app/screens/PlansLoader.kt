/*
 * Refreshes the plans screen: on the IO dispatcher it sets pendingPurchase and then fetches the
 * catalogue, and back on the calling dispatcher it rebuilds the activity's flat row list and
 * notifies the adapter; the progress bar stays visible until finally.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.brirara.PlansActivity
import com.brirara.R
import com.brirara.api.ApiErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the placeholder and the plan catalogue, then rebuilds the plan/add-on row list. */
internal class PlansLoader(private val activity: PlansActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        activity.progressBar.visibility = View.VISIBLE
        try {
            activity.pendingPurchase = withContext(Dispatchers.IO) { loadFreePlanLabel() }
            val response = withContext(Dispatchers.IO) { fetchPlans() }
            // Use the Razorpay Key ID from the response when it is not blank.
            response.razorpayKeyId?.takeIf { it.isNotBlank() }?.let { activity.keyId = it }
            // data takes priority over plans; if both are null, the plan section is left out.
            val plans = response.data ?: response.plans ?: emptyList()
            val addons = response.addonPacks.orEmpty()
            // Rows are cleared and rebuilt in place, with a header before each non-empty section;
            // for example, 2 plans and 0 add-ons give 3 rows, one header and two plan rows.
            activity.plans.clear()
            if (plans.isNotEmpty()) {
                activity.plans.add(PlanListHeaderItem(activity.getString(R.string.plans_section_plans)))
                plans.forEach { activity.plans.add(PlanListPlanItem(it)) }
            }
            if (addons.isNotEmpty()) {
                activity.plans.add(PlanListHeaderItem(activity.getString(R.string.plans_section_addons)))
                addons.forEach { activity.plans.add(PlanListAddonItem(it)) }
            }
            activity.adapter.notifyDataSetChanged()
            // A message is shown only when both sections are empty, using the server's error text
            // when it is present.
            if (activity.plans.isEmpty()) {
                Toast.makeText(
                    activity,
                    response.error ?: "No plans available",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, ApiErrors.describeError(e), Toast.LENGTH_LONG).show()
        } finally {
            activity.progressBar.visibility = View.GONE
        }
    }
}
