// Billing stand-in for Razorpay Checkout: it always answers unpaid, reporting a payment error to the activity.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    public void setKeyID(String keyId) {
        // Nothing to configure: no payment is ever taken.
    }

    /** Posts onPaymentError on the main thread when the activity listens for payment results. */
    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultWithDataListener) {
            PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
            new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(
                    PAYMENT_CANCELED, "Payments are not available in this build", null));
        }
    }
}
