/*
 * Lists plans in a RecyclerView and runs a Razorpay payment for a chosen item. onCreate gives
 * PlansAdapter the shared plans list and launches PlansLoader on a main-thread coroutine scope.
 * startCheckout stores the order id in lastOrderId and opens Razorpay Checkout for it; Razorpay
 * then calls onPaymentSuccess or onPaymentError on this activity. On success, the order id,
 * payment id, signature and sandboxMode go to a PaymentResultHandler launched on the same scope.
 * On error, lastOrderId is cleared. Cancelling the scope in onDestroy ends any loader or result
 * work still running.
 */
package com.brirara;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import app.screens.PaymentResultHandler;
import app.screens.PlanPurchaseHandler;
import app.screens.PlansAdapter;
import app.screens.PlansLoader;
import app.screens.ScreenValueSupplier;

import storage.AppPreferences;

import w4.h_2;

/**
 * Pricing screen: lists the plans and add-on packs and runs the Razorpay
 * checkout (order → Checkout → server verification).
 */
public final class PlansActivity extends AppCompatActivity
    implements PaymentResultWithDataListener {

  /**
   * Bound to the main dispatcher, so the coroutines launched on it run their steps on the UI
   * thread.
   */
  public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
  public AppPreferences prefs;

  /**
   * The same list object is passed to PlansAdapter in onCreate.
   */
  public final ArrayList<app.screens.PlanListItem> plans = new ArrayList<>();
  public PlansAdapter adapter;
  public String keyId = "";   // Razorpay key id; blank means checkout is unavailable
  /**
   * Set by startCheckout before Checkout opens and cleared by onPaymentError; onPaymentSuccess
   * falls back to it when the callback data has no usable order id.
   */
  public String lastOrderId;  // razorpay_order_id of the pending Checkout
  public boolean sandboxMode;
  public String pendingPurchase;

  public ProgressBar progressBar;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_plans);
    prefs = AppPreferences.Companion.getInstance(this);

    progressBar = findViewById(R.id.progress);

    // The two PlanPurchaseHandler instances differ only in their first argument, and each also
    // receives this activity.
    PlanPurchaseHandler onSubscribe = new PlanPurchaseHandler(0, this);
    PlanPurchaseHandler onBuyPack = new PlanPurchaseHandler(1, this);
    ScreenValueSupplier onAddonUnavailable = new ScreenValueSupplier(3, this);

    adapter = new PlansAdapter(plans, onSubscribe, onBuyPack, onAddonUnavailable);
    RecyclerView recyclerView = findViewById(R.id.recycler_plans);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    PlansLoader plansLoader = new PlansLoader(this);
    // The loader starts only after the adapter is attached to the RecyclerView.
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, plansLoader);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Work still running on the scope is cancelled so it no longer updates this screen.
    kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
  }

  /* ── Razorpay checkout ──────────────────────────────────────────── */

  public static final void startCheckout(PlansActivity activity, String orderId, double amountPaise,
                                         String currency, String planName) {
    String keyId = activity.keyId;
    // When h_2.q2 holds for the key id, a toast is shown and nothing is recorded or opened.
    if (h_2.q2(keyId)) {
      Toast.makeText(activity, activity.getString(R.string.payments_not_configured),
          Toast.LENGTH_LONG).show();
      return;
    }
    activity.lastOrderId = orderId;
    try {
      JSONObject options = new JSONObject();
      options.put("name", "AI Keyboard");
      options.put("description", planName);
      options.put("order_id", orderId);
      options.put("currency", currency);
      // The cast drops any fraction, so 49900.0 is sent as 49900.
      options.put("amount", (long) amountPaise);
      JSONObject prefill = new JSONObject();
      // Fills in the payer name in Checkout from the stored username.
      prefill.put("name", activity.prefs.getUsername());
      options.put("prefill", prefill);

      Checkout checkout = new Checkout();
      checkout.setKeyID(keyId);
      checkout.open(activity, options);
    } catch (Exception e) {
      // A JSON or Checkout failure is shown with the exception message, and lastOrderId keeps the
      // value set above.
      Toast.makeText(activity, "Checkout error: " + e.getMessage(),
          Toast.LENGTH_LONG).show();
    }
  }

  /** Checkout reported success; the payment is then verified with the server. */
  @Override
  public final void onPaymentSuccess(String paymentId, PaymentData data) {
    // Example: lastOrderId "order_A" with callback order "order_B" uses "order_B"; a null data
    // object keeps "order_A".
    String orderId = lastOrderId;
    if (data != null) {
      String fromCallback = data.getOrderId();
      // A blank order id from the callback falls back to the pending order.
      fromCallback = (fromCallback == null || h_2.q2(fromCallback)) ? null : fromCallback;
      String takeIfNotEmpty = (fromCallback == null)
          ? orderId
          : fromCallback;
      orderId = takeIfNotEmpty;
    }
    // With no order id from either source, the payment is not passed on, and the toast is the only
    // result.
    if (orderId == null || h_2.q2(orderId)) {
      Toast.makeText(this, "Payment succeeded but the order is unknown",
          Toast.LENGTH_LONG).show();
      return;
    }
    final String finalOrderId = orderId;
    // A missing data object or signature becomes an empty string, so PaymentResultHandler always
    // gets a non-null signature.
    final String signature = data != null ? data.getSignature() : null;
    final String finalSignature = signature != null ? signature : "";
    // sandboxMode is read now, when the callback arrives, not when checkout started.
    final boolean finalSandbox = sandboxMode;
    // The progress bar is shown here; nothing in this method hides it again.
    progressBar.setVisibility(View.VISIBLE);
    PaymentResultHandler verifyCallback =
        new PaymentResultHandler(finalOrderId, paymentId, data, finalSignature, this,
            finalSandbox, null);
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, verifyCallback);
  }

  @Override
  public final void onPaymentError(int code, String description, PaymentData data) {
    Toast.makeText(this, "Payment failed: "
        + (description != null ? description : String.valueOf(code)),
        Toast.LENGTH_LONG).show();
    // Once cleared, a later success callback must bring its own order id, or it ends at the
    // unknown-order toast.
    lastOrderId = null;
  }
}
