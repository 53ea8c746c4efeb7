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
        PaidBilling.set(false);
    }

    @Test
    public void paidPurchaseReachesUnityAndIsConsumed() throws Exception {
        MainActivity activity = App.launch();
        PaidBilling.set(true);

        activity.PayBuyItem("coin01");
        App.idle();

        List<String> paid = App.heard("OnPaySuccess");
        assertEquals(1, paid.size());
        assertEquals("coin01", new JSONObject(paid.get(0)).getString("productId"));
        assertTrue(owned().isEmpty());
    }

    @Test
    public void ownedPurchaseIsRestoredAtLaunchAndConsumed() throws Exception {
        PaidBilling.own(MainApp.instance(), "coin03");

        App.launch();

        List<String> paid = App.heard("OnPaySuccess");
        assertEquals(1, paid.size());
        assertEquals("coin03", new JSONObject(paid.get(0)).getString("productId"));
        assertTrue(owned().isEmpty());
    }

    @Test
    public void itemAlreadyOwnedIsDeliveredByTheRequery() throws Exception {
        MainActivity activity = App.launch();
        PaidBilling.own(MainApp.instance(), "coin02");

        activity.PayBuyItem("coin02");
        App.idle();

        assertEquals("coin02", new JSONObject(App.heard("OnPaySuccess").get(0)).getString("productId"));
        assertTrue(owned().isEmpty());
    }

    @Test
    public void unpaidCancelledOrUnknownSkuReachesNothing() {
        MainActivity activity = App.launch();

        activity.PayBuyItem("coin01");
        App.idle();
        assertTrue(App.logged("PayGoogle", "onProductBuyFail  Purchase is Canceled"));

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
        MainApp.instance().onCreate();
        activity = App.launch();
        ISdkUnity sdk = MainApp.instance().sdk;
        sdk.AdvertInterstitialShow("GameOver");
        sdk.AdvertBannerShow();

        assertTrue(App.heard("OnAdvertInterstitialOk").isEmpty());
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    private static List<?> owned() {
        return BillingClient.newBuilder(MainApp.instance()).build()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }
}
