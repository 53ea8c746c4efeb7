/*
 * Drives the Google Play ad flow through ISdkUnity on a launched app and checks what reached Unity
 * and the view tree: rewarded and interstitial ads report to Unity and load again after use, a
 * reward shown before one is loaded reports no fill, the banner sits bottom-centre and toggles its
 * visibility, and the no-ads state set by SetNoAds stops interstitials and the banner.
 */
package com.nortarel.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.zenbevio.app_module_core.ISdkUnity;
import com.zenbevio.sdk_module_gplay.GPlaySdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void rewardedAdRewardsTheGameAndReloads() {
        App.launch();
        ISdkUnity sdk = MainApp.instance().sdk;

        // launch has already idled the looper, so the rewarded ad loaded at startup is ready here.
        assertTrue(sdk.AdvertRewardIsReady("", ""));
        sdk.AdvertRewardShow("", "");
        App.idle();

        // An earned reward sends OnAdvertRewardOk once and no OnAdvertRewardClose; the ready check
        // after it shows a new ad was loaded during the idle.
        assertEquals(1, App.heard("OnAdvertRewardOk").size());
        assertTrue(App.heard("OnAdvertRewardClose").isEmpty());
        assertTrue(sdk.AdvertRewardIsReady("", ""));
    }

    @Test
    public void rewardedAdNotLoadedYetIsNoFillAndLoads() {
        App.launch();
        ISdkUnity sdk = MainApp.instance().sdk;
        sdk.AdvertRewardShow("", "");

        // The first show used the ad loaded at launch and nothing has idled since, so this second
        // show finds none: it reports no fill at once and starts a load that the next idle
        // completes.
        sdk.AdvertRewardShow("", "");

        assertEquals(1, App.heard("OnAdvertRewardNoFill").size());
        App.idle();
        assertTrue(sdk.AdvertRewardIsReady("", ""));
    }

    @Test
    public void interstitialShowsAndReloads() {
        App.launch();
        ISdkUnity sdk = MainApp.instance().sdk;

        sdk.AdvertInterstitialShow("GameOver");

        // OnAdvertInterstitialOk is heard with no idle, and the ad is not ready again until the
        // reload runs on the looper.
        assertEquals(1, App.heard("OnAdvertInterstitialOk").size());
        assertFalse(sdk.AdvertInterstitialIsReady("GameOver"));
        App.idle();
        assertTrue(sdk.AdvertInterstitialIsReady("GameOver"));
    }

    @Test
    public void interstitialShowsNothingOnHomeResumeOrUnderNoAds() {
        App.launch();
        GPlaySdk sdk = (GPlaySdk) MainApp.instance().sdk;

        // HomeResume must show nothing even while an interstitial is loaded; GameOver is then
        // tried only after SetNoAds.
        sdk.AdvertInterstitialShow("HomeResume");
        sdk.SetNoAds();
        sdk.AdvertInterstitialShow("GameOver");

        assertTrue(App.heard("OnAdvertInterstitialOk").isEmpty());
        // Under no ads the ready check reports false, not only the show.
        assertFalse(sdk.AdvertInterstitialIsReady("GameOver"));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        MainActivity activity = App.launch();
        ISdkUnity sdk = MainApp.instance().sdk;

        sdk.AdvertBannerShow();
        App.idle();

        AdView banner = banner(activity);
        assertTrue(banner.isShown());
        assertTrue(banner.getHeight() > 0);
        View container = (View) banner.getParent();
        // The AdView's parent container is bottom-centred in a FrameLayout, and its bottom edge
        // equals its parent's height, so it sits flush with the lower edge.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(((View) container.getParent()).getHeight(), container.getBottom());

        // Hide and show toggle between GONE and VISIBLE on the same AdView without an idle, so no
        // new banner is built.
        sdk.AdvertBannerHide();
        assertEquals(View.GONE, banner.getVisibility());
        sdk.AdvertBannerShow();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void noAdsHidesTheBannerAndShowsNoneAgain() {
        MainActivity activity = App.launch();
        GPlaySdk sdk = (GPlaySdk) MainApp.instance().sdk;
        sdk.AdvertBannerShow();

        sdk.SetNoAds();
        // A show after SetNoAds must leave the existing banner GONE.
        sdk.AdvertBannerShow();

        assertEquals(View.GONE, banner(activity).getVisibility());
    }

    private static AdView banner(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the banner's container to be the last child of the content view, with the AdView
        // as its first child; a view added after the banner would make this lookup fail.
        return (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }
}
