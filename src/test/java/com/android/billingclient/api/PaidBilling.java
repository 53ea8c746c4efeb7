package com.android.billingclient.api;

import android.content.Context;

/** Test code only: sets the Play Billing stand-in to paid, and gives Google Play an owned purchase. */
public class PaidBilling {
    public static void set(boolean paid) {
        BillingClient.paid = paid;
    }

    public static void own(Context context, String sku) {
        BillingClient.record(context, BillingClient.SkuType.INAPP, sku);
    }
}
