/*
 * Implements the game's advertising hooks on Google Mobile Ads for banner, interstitial and
 * rewarded formats. OnActCreate binds the activity as both context and game callback target and
 * builds the interstitial and rewarded ads once. Banner and interstitial requests are dropped
 * while the stored no-ads preference is set, while rewarded requests go to AdReward without that
 * check. Interstitials reload after each close and retry five seconds after a failed load, so the
 * handler from OnAppCreate must exist before a load can fail.
 */
package com.zenbevio.sdk_module_gplay;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenbevio.app_module_core.IGameUnity;
import com.zenbevio.app_module_core.ISdkUnity;
import com.nortarel.war.PreferenceUtil;

public class GPlaySdk implements ISdkUnity {
    Activity ctx;
    IGameUnity game;
    /**
     * Read once at construction; SetNoAds later updates both the preference and this copy.
     */
    private boolean noAds = PreferenceUtil.GetNoAds();
    private Handler handler;
    private ViewGroup bannerParent;
    private FrameLayout bannerContainer;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Set by onAdLoaded and cleared just before showing, it is the only load signal
     * AdvertInterstitialIsReady uses.
     */
    private boolean isInterstitialLoadOk = false;

    private boolean isInitOk = false;
    private AdReward rewardAd;

    private String AdRewardUnit = GPlayParameter.AdRewardUnitId;
    private String AdBannerUnit = GPlayParameter.AdBannerUnitId;
    private String AdInterstitialUnit = GPlayParameter.AdInterstitialUnitId;

    @Override
    public void OnAppCreate(Application app) {
        // A Handler created without a looper binds to the calling thread's looper, so the delayed
        // retry runs on that thread.
        handler = new Handler();
    }

    @Override
    public void OnActCreate(Activity act) {
        ctx = act;
        // The activity must implement IGameUnity or this cast throws ClassCastException.
        game = (IGameUnity) act;

        MobileAds.initialize(act, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        InitAds();
    }

    @Override
    public void OnHideSplash() {

    }

    public void SetNoAds() {
        PreferenceUtil.SetNoAds();
        noAds = true;
        AdvertBannerHide();
    }

    //横幅
    @Override
    public void AdvertBannerShow() {
        if (noAds) {
            return;
        }
        initBannerView();
        bannerAd.setVisibility(View.VISIBLE);
    }

    @Override
    public void AdvertBannerHide() {
        if (bannerAd != null) {
            bannerAd.setVisibility(View.GONE);
        }
    }

    //插屏
    @Override
    public void AdvertInterstitialShow(String scene) {
        if (noAds) {
            return;
        }
        if (interstitialAd == null) {
            return;
        }
        // Scene names are mapped first; an empty result, such as for HomeResume, means no
        // interstitial here.
        scene = GPlayParameter.InterstitialShowScene(scene);
        if ("".equals(scene)) {
            return;
        }

        if (interstitialAd.isLoaded()) {
            // The ready flag is cleared and the game notified before show(), so a request made
            // before the reload finishes sees it not ready.
            isInterstitialLoadOk = false;
            game.OnAdvertInterstitialOk();
            interstitialAd.show();
        } else {
            // An unready ad is not shown this time; the call only starts a load for a later
            // request.
            LoadInterstitial();
        }
    }

    @Override
    public boolean AdvertInterstitialIsReady(String scene) {
        return !noAds && interstitialAd != null && isInterstitialLoadOk;
    }

    //激励
    @Override
    public void AdvertRewardShow(String p1, String p2) {
        // IsReady(true) also starts a load when none is ready, so a no-fill answer here can be
        // followed by a fill on a later request.
        if (rewardAd.IsReady(true)) {
            rewardAd.Show();
        } else {
            game.OnAdvertRewardNoFill();
        }
    }

    @Override
    public boolean AdvertRewardIsReady(String p1, String p2) {
        return rewardAd.IsReady(true);
    }

    @Override
    public void AdvertRewardBadgeCheck(String p1, String... p2) {
    }

    @Override
    public void AnalyzeLog(String p1, String p2, String p3, long p4, boolean p5) {
    }

    private void InitAds() {
        // Later calls, such as from a recreated activity, keep the ad objects made the first time.
        if (isInitOk) return;
        System.out.println("初始化广告");
        isInitOk = true;

        rewardAd = new AdReward(this, AdRewardUnit);

        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setAdUnitId(AdInterstitialUnit);
        LoadInterstitial();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retries a failed interstitial load after 5000 ms instead of immediately.
                handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadInterstitial();
                        }
                    }, 5000);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing starts the load for the next showing, which sets the ready flag again in
                // onAdLoaded.
                LoadInterstitial();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isInterstitialLoadOk = true;
            }
        });
    }

    private void initBannerView() {
        if (bannerContainer != null) {
            return;
        }
        bannerContainer = new FrameLayout(ctx);
        bannerAd = new AdView(ctx);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdBannerUnit);

        // With no parent set, the banner sits in a full-width container pinned to the bottom
        // centre of the activity content.
        if (bannerParent == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            ctx.addContentView(bannerContainer, params);
            bannerContainer.addView(bannerAd);
        } else {
            bannerParent.addView(bannerAd);
        }
        bannerAd.loadAd(buildRequest());
    }

    private void LoadInterstitial() {
        // Skips the request while one is in flight, so the close, failure and show paths can all
        // call this freely.
        if (!interstitialAd.isLoading()) {
            interstitialAd.loadAd(buildRequest());
        }
    }

    public static AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
