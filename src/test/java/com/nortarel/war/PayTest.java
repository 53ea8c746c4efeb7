/*
 * Buys, restores and refuses in-app products through the launched activity against the billing
 * stub, checking that each paid purchase reaches Unity once as OnPaySuccess with its purchase JSON
 * and is then consumed, and that buying noad stores the no-ads setting, which still holds after a
 * restart.
 */
package com.nortarel.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidBilling;
import com.zenbevio.app_module_core.ISdkUnity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @After
    public void unpaid() {
        // paid is static, so without this reset a paying test would make later tests in the same
        // JVM pay too.
        PaidBilling.set(false);
    }

    @Test
    public void paidPurchaseReachesUnityAndIsConsumed() throws Exception {
        MainActivity activity = App.launch();
        // Set after launch, so the startup purchase query finds nothing and only this flow pays.
        PaidBilling.set(true);

        activity.PayBuyItem("coin01");
        App.idle();

        assertPaidOnceAndConsumed("coin01");
    }

    @Test
    public void ownedPurchaseIsRestoredAtLaunchAndConsumed() throws Exception {
        // MainApp.instance() already works because Robolectric creates the application before the
        // test; the purchase is stored before launch, so the startup query finds it owned.
        PaidBilling.own(MainApp.instance(), "coin03");

        App.launch();

        assertPaidOnceAndConsumed("coin03");
    }

    @Test
    public void itemAlreadyOwnedIsDeliveredByTheRequery() throws Exception {
        MainActivity activity = App.launch();
        PaidBilling.own(MainApp.instance(), "coin02");

        // coin02 became owned after the startup query, so the flow ends with ITEM_ALREADY_OWNED
        // and delivery has to come from a second purchase query.
        activity.PayBuyItem("coin02");
        App.idle();

        assertPaidOnceAndConsumed("coin02");
    }

    @Test
    public void unpaidCancelledOrUnknownSkuReachesNothing() {
        MainActivity activity = App.launch();

        activity.PayBuyItem("coin01");
        App.idle();
        // paid is false, so the stub ends the flow as USER_CANCELED, which the pay code logs as a
        // failed buy.
        assertTrue(App.logged("PayGoogle", "onProductBuyFail  Purchase is Canceled"));

        // An unknown SKU and an empty one must also reach nothing.
        activity.PayBuyItem("gems");
        activity.PayBuyItem("");
        App.idle();

        assertTrue(App.heard("OnPaySuccess").isEmpty());
        assertTrue(owned().isEmpty());
    }

    @Test
    public void noAdsPurchaseStopsAdsAlsoAfterRestart() {
        MainActivity activity = App.launch();
        PaidBilling.set(true);

        activity.PayBuyItem("noad");
        App.idle();

        assertTrue(PreferenceUtil.GetNoAds());
        // Calling onCreate again runs OnAppCreate as a restart would, so the no-ads choice has to
        // come back from PreferenceUtil.
        MainApp.instance().onCreate();
        activity = App.launch();
        ISdkUnity sdk = MainApp.instance().sdk;
        sdk.AdvertInterstitialShow("GameOver");
        sdk.AdvertBannerShow();

        assertTrue(App.heard("OnAdvertInterstitialOk").isEmpty());
        // A content view with no children means no banner container was ever added.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    /** Unity heard OnPaySuccess once, with the purchase JSON of this SKU, and Google Play no longer owns it. */
    private static void assertPaidOnceAndConsumed(String sku) throws Exception {
        List<String> paid = App.heard("OnPaySuccess");
        assertEquals(1, paid.size());
        // The message is the purchase JSON, so its productId must be the SKU that was bought.
        assertEquals(sku, new JSONObject(paid.get(0)).getString("productId"));
        assertTrue(owned().isEmpty());
    }

    private static List<?> owned() {
        return BillingClient.newBuilder(MainApp.instance()).build()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }
}
