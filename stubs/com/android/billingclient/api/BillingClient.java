// Stand-in for Google Play Billing. It answers unpaid: a purchase flow ends cancelled, unless a test,
// by code in this package among the tests, sets it to paid. Paid purchases are kept, by type and token,
// in the app's SharedPreferences and stay owned until consumed. Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    static boolean paid = false;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * In this stub the call does nothing; the real Play Billing builder refuses to build
         * unless it was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public void startConnection(final BillingClientStateListener state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // Always reports OK on the next main-looper pass and never calls
                // onBillingServiceDisconnected, unlike the real client, which binds to the Play
                // service and can fail or drop.
                state.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener response) {
        final List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            // Every SKU asked for gets details holding only productId and type, with no price or
            // title, while the real client returns only products set up in the Play Console.
            list.add(new SkuDetails(json("productId", sku, "type", params.type)));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                response.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Object purchase : store(context, type).getAll().values()) {
            list.add(new Purchase(parse((String) purchase)));
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final SkuDetails sku = params.skuDetails;
        for (Purchase owned : queryPurchases(sku.getType()).getPurchasesList()) {
            if (sku.getSku().equals(parse(owned.getOriginalJson()).optString("productId"))) {
                return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
            }
        }
        // No purchase screen is shown and the activity is ignored; the static paid flag alone
        // decides whether the flow records a purchase or ends as USER_CANCELED.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    Purchase purchase = record(context, sku.getType(), sku.getSku());
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences inApp = store(context, SkuType.INAPP);
                int code = inApp.contains(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
                inApp.edit().remove(params.purchaseToken).commit();
                response.onConsumeResponse(new BillingResult(code), params.purchaseToken);
            }
        });
    }

    public void acknowledgePurchase(final AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences inApp = store(context, SkuType.INAPP);
                String purchase = inApp.getString(params.purchaseToken, null);
                if (purchase != null) {
                    inApp.edit().putString(params.purchaseToken, put(parse(purchase), "acknowledged", true).toString()).commit();
                }
                response.onAcknowledgePurchaseResponse(new BillingResult(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
            }
        });
    }

    //记下一笔已付款的购买, 消耗前一直持有
    static Purchase record(Context context, String type, String sku) {
        String token = UUID.randomUUID().toString();
        JSONObject purchase = json("orderId", "GPA." + token, "packageName", context.getPackageName(),
                "productId", sku, "purchaseToken", token);
        put(put(purchase, "purchaseTime", System.currentTimeMillis()), "purchaseState", 0);
        put(purchase, "acknowledged", false);
        store(context, type).edit().putString(token, purchase.toString()).commit();
        return new Purchase(purchase);
    }

    private static SharedPreferences store(Context context, String type) {
        return context.getSharedPreferences("billing_" + type, Context.MODE_PRIVATE);
    }

    private static JSONObject json(String... pairs) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(json, pairs[i], pairs[i + 1]);
        }
        return json;
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject put(JSONObject json, String name, Object value) {
        try {
            return json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
