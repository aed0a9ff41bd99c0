/*
 * Drives the plans and purchases screens against the backend that AppTest reaches through call,
 * checking how cards render, how the free plan is claimed and how paid checkouts are verified.
 * openPlans starts PlansActivity and waits until its list has settled, row finds a card by its
 * name, and checkoutOrder taps a card and reads back the order the activity opened checkout with.
 * sign computes the HMAC a successful payment carries, so tests can hand onPaymentSuccess either a
 * matching or a broken signature. Purchases made straight through the backend endpoints set up the
 * state the screens are then expected to show.
 */
package com.brirara

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.razorpay.PaymentData
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlansTest : AppTest() {

    /**
     * Throws a NullPointerException when the view has no TextView under that id, so a missing
     * field fails at once instead of reading as an empty string.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun openPlans(): Pair<PlansActivity, RecyclerView> {
        val plans = start(PlansActivity::class.java)
        val list = plans.findViewById<RecyclerView>(R.id.recycler_plans)
        // Seven children are a "Plans" header, three plan cards, an "Add-on packs" header and two
        // pack cards, which fits the headers asserted at positions 0 and 4; the hidden progress
        // bar shows the load has finished, not just started.
        waitFor("the plans") { list.childCount == 7 && plans.progressBar.visibility == View.GONE }
        return plans to list
    }

    /**
     * Only attached child views are searched, and first throws when no card carries that name, so
     * a misspelt name fails the test rather than returning a wrong row.
     */
    private fun RecyclerView.row(name: String) =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_plan_name)?.text == name }

    /** The signature the payment provider gives a paid order, under the backend's secret. */
    private fun sign(orderId: String, paymentId: String): String {
        // The HMAC-SHA256 of "orderId|paymentId" is written as lower-case hex with two digits per
        // byte, so the 32-byte digest becomes a 64-character string.
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec("stand-in-secret".toByteArray(), "HmacSHA256"))
        return mac.doFinal("$orderId|$paymentId".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Taps the card's button and returns the order that checkout was opened with. */
    private fun PlansActivity.checkoutOrder(list: RecyclerView, name: String): String {
        list.row(name).findViewById<Button>(R.id.btn_subscribe)!!.performClick()
        // The order id is set only once the activity has created an order, so waiting on it lets
        // the caller build a payment for that exact order.
        waitFor("checkout") { lastOrderId != null }
        return lastOrderId!!
    }

    @Test
    fun plansShowsPlanAndPackCards() {
        signIn()
        val (_, list) = openPlans()
        assertEquals("Plans", list.getChildAt(0).text(R.id.tv_section))
        assertEquals("Add-on packs", list.getChildAt(4).text(R.id.tv_section))
        val free = list.row("Free")
        assertEquals("Free", free.text(R.id.tv_plan_price))
        assertTrue(free.text(R.id.tv_plan_desc).contains("Daily limit: 20 requests"))
        assertEquals("Subscribe", free.text(R.id.btn_subscribe))
        val pro = list.row("Pro")
        assertEquals("₹199 / 30 days", pro.text(R.id.tv_plan_price))
        assertTrue(pro.text(R.id.tv_plan_desc).endsWith("Tone changer, Request history\nMost popular"))
        val pack = list.row("Starter Pack")
        assertEquals("₹49", pack.text(R.id.tv_plan_price))
        assertTrue(pack.text(R.id.tv_plan_desc).endsWith("50 bonus requests"))
        assertEquals("Buy", pack.text(R.id.btn_subscribe))
    }

    @Test
    fun aFreePlanCoolingDownCannotBeClaimed() {
        val account = signIn()
        // Claiming the free plan through the backend before the screen opens starts its cooldown,
        // so the card must load already disabled.
        call("subscribe.php", mapOf("plan_id" to 1), account.token)
        val (_, list) = openPlans()
        val button = list.row("Free").findViewById<Button>(R.id.btn_subscribe)!!
        assertEquals("Unavailable", button.text.toString())
        assertFalse(button.isEnabled)
        assertTrue(list.row("Free").text(R.id.tv_plan_desc).contains("can be claimed again in"))
    }

    @Test
    fun theFreePlanActivatesAtOnce() {
        val account = signIn()
        val (_, list) = openPlans()
        list.row("Free").findViewById<Button>(R.id.btn_subscribe)!!.performClick()
        waitForToast("Free plan activated")
        // After the claim the backend reports the free plan as no longer claimable, which confirms
        // the toast reflected a real activation.
        val freePlan = call("my-subscription.php", token = account.token)["data"].asJsonObject["free_plan"]
        assertFalse(freePlan.asJsonObject["can_claim"].asBoolean)
    }

    @Test
    fun aPaidPlanOpensCheckoutWhichAnswersUnpaid() {
        signIn()
        val (plans, list) = openPlans()
        list.row("Pro").findViewById<Button>(R.id.btn_subscribe)!!.performClick()
        // In this build the paid path ends in a failure toast, and no order id is kept.
        waitForToast("Payment failed: Payments are not available in this build")
        assertEquals(null, plans.lastOrderId)
    }

    @Test
    fun withoutAPaymentKeyCheckoutSaysPaymentsAreNotSetUp() {
        signIn()
        // With the key property cleared, the activity must stop before creating an order; finally
        // clears it again so other tests see the normal configuration.
        System.setProperty("backend.razorpay_key_id", "")
        try {
            val (plans, list) = openPlans()
            list.row("Premium").findViewById<Button>(R.id.btn_subscribe)!!.performClick()
            waitForToast("Payments are not set up yet.")
            assertEquals(null, plans.lastOrderId)
        } finally {
            System.clearProperty("backend.razorpay_key_id")
        }
    }

    @Test
    fun aCompletedCheckoutIsVerifiedAndTheSubscriptionActivated() {
        val account = signIn()
        val (plans, list) = openPlans()
        val order = plans.checkoutOrder(list, "Pro")
        // Calling the success callback directly, with a signature that matches the order, plays
        // the part of the payment sheet returning; the backend must then report Pro as the current
        // plan.
        plans.onPaymentSuccess("pay_1", PaymentData(order, "pay_1", sign(order, "pay_1")))
        waitForToast("Your subscription is active")
        val current = call("my-subscription.php", token = account.token)["data"].asJsonObject["current_plan"]
        assertEquals("Pro", current.asJsonObject["plan_name"].asString)
        // The activity reloads its list after activating, and waiting for that keeps the reload
        // from running past the end of the test.
        waitFor("the reloaded plans") { list.childCount == 7 && plans.progressBar.visibility == View.GONE }
    }

    @Test
    fun aPackPaymentGoesToItsWebhookAndABadSignatureIsRefused() {
        val account = signIn()
        val (plans, list) = openPlans()
        var order = plans.checkoutOrder(list, "Starter Pack")
        // A signature that is not the HMAC of the order and payment is refused with its own toast.
        plans.onPaymentSuccess("pay_2", PaymentData(order, "pay_2", "not-a-signature"))
        waitForToast("Invalid payment signature")

        order = plans.checkoutOrder(list, "Starter Pack")
        // This callback carries no order id, yet a signature over the checkout order is accepted,
        // so the activity has to pair the payment with the order it opened checkout with.
        plans.onPaymentSuccess("pay_3", PaymentData(null, "pay_3", sign(order, "pay_3")))
        waitForToast("Your subscription is active")
        val bonus = call("my-subscription.php", token = account.token)["data"].asJsonObject["bonus"].asJsonObject
        // Fifty remaining bonus requests matches the Starter Pack's "50 bonus requests", showing
        // the pack payment was credited.
        assertEquals(50, bonus["remaining"].asInt)
    }

    @Test
    fun myPurchasesShowsThePlanPacksAndBalances() {
        val account = signIn()
        // Plan 2 is Pro, as the list later shows; subscribe and buy-addon each return an order id,
        // and each order is paid by posting a correctly signed payment to its own webhook.
        val pro = call("subscribe.php", mapOf("plan_id" to 2), account.token)["data"].asJsonObject["razorpay_order_id"].asString
        call("payment-webhook.php", mapOf("razorpay_order_id" to pro, "razorpay_payment_id" to "pay_9",
            "razorpay_signature" to sign(pro, "pay_9")), account.token)
        val pack = call("buy-addon.php", mapOf("addon_pack_id" to 1), account.token)["data"].asJsonObject["razorpay_order_id"].asString
        call("addon-webhook.php", mapOf("razorpay_order_id" to pack, "razorpay_payment_id" to "pay_10",
            "razorpay_signature" to sign(pack, "pay_10")), account.token)

        val purchases = start(MyPurchasesActivity::class.java)
        val root = purchases.window.decorView
        // Nothing below is read until the header shows Pro, since the screen fills in only after
        // its requests return.
        waitFor("the purchases") { root.text(R.id.tv_current_plan) == "Current plan: Pro" }
        assertTrue(root.text(R.id.tv_plan_expiry).matches(Regex("Expires on .+ · Active")))
        assertEquals("Bonus requests: 50 left of 50 purchased", root.text(R.id.tv_bonus_balance))
        // Paying for Pro does not use up the free claim, which stays available.
        assertEquals("Free plan available (once every 24 hours)", root.text(R.id.tv_free_plan))

        val list = purchases.findViewById<RecyclerView>(R.id.recycler_purchases)
        // Four rows: a Subscriptions header, the Pro row, an Add-on packs header and the pack row.
        assertEquals(4, list.childCount)
        assertEquals("Subscriptions", list.getChildAt(0).text(R.id.tv_section))
        assertEquals("Pro", list.getChildAt(1).text(R.id.tv_purchase_name))
        assertEquals("● Current", list.getChildAt(1).text(R.id.tv_purchase_status))
        assertTrue(list.getChildAt(1).text(R.id.tv_purchase_detail).endsWith("Payment: pay_9"))
        assertEquals("Add-on packs", list.getChildAt(2).text(R.id.tv_section))
        assertEquals("● Active", list.getChildAt(3).text(R.id.tv_purchase_status))
        assertTrue(list.getChildAt(3).text(R.id.tv_purchase_detail).startsWith("50 requests · 50 left"))
        assertEquals(View.GONE, purchases.emptyView.visibility)
    }

    @Test
    fun myPurchasesShowsWhyItCouldNotLoad() {
        // A made-up account with an unusable token makes the backend refuse the request; the error
        // view shows the server's message while the header keeps the default Free text.
        signIn(Account("ghost", "ghost@example.com", "x", "not-a-token"))
        val purchases = start(MyPurchasesActivity::class.java)
        waitFor("the error") { purchases.errorView.visibility == View.VISIBLE }
        assertEquals("Invalid or expired token", purchases.errorView.text.toString())
        assertEquals("Current plan: Free", purchases.window.decorView.text(R.id.tv_current_plan))
    }
}
