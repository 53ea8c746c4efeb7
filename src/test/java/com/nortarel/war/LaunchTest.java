/*
 * Checks that one launch creates MainApp with a GPlaySdk, starts AppsFlyer with the configured dev
 * key, has a rewarded and an interstitial ad ready, tries a silent Google sign-in, and gives
 * billing exactly the eight product IDs.
 */
package com.nortarel.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenbevio.app_module_core.ISdkUnity;
import com.zenbevio.sdk_module_gplay.GPlaySdk;
import com.zenbevio.sdk_module_pay.PayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchStartsAppsFlyerAdsSignInAndBilling() throws Exception {
        MainActivity activity = App.launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        ISdkUnity sdk = MainApp.instance().sdk;
        assertTrue(sdk instanceof GPlaySdk);
        assertTrue(App.logged("AppsFlyer", "start com.nortarel.war with dev key YOUR_APPSFLYER_DEV_KEY"));
        assertTrue(sdk.AdvertRewardIsReady("", ""));
        assertTrue(sdk.AdvertInterstitialIsReady(""));
        assertTrue(App.logged("SocialGPlay", "signInSilently(): failure"));

        // The activity's private charge field holds an object whose own charge field is the
        // PayUtil, so renaming either field breaks this lookup.
        PayUtil pay = (PayUtil) App.field(App.field(activity, "charge"), "charge");
        // Set equality ignores order, so the TreeSet only has to hold the same IDs as the key set,
        // with none missing or extra.
        assertEquals(new TreeSet<>(Arrays.asList("noad", "coin01", "coin02", "coin03", "coin04", "coin05", "coin06", "coin07")),
                pay.skuMap.keySet());
    }
}
