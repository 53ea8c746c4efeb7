/*
 * Lifecycle hooks, banner, interstitial and rewarded ad calls and an analytics log call that an
 * SDK implements; BaseGameApp holds one in its sdk field, and the tests find a GPlaySdk there.
 */
package com.zenbevio.app_module_core;

import android.app.Activity;
import android.app.Application;

public interface ISdkUnity {
    void OnAppCreate(Application app);

    void OnActCreate(Activity act);

    void OnHideSplash();

    //横幅
    void AdvertBannerShow();

    void AdvertBannerHide();

    //插屏
    void AdvertInterstitialShow(String scene);

    boolean AdvertInterstitialIsReady(String scene);

    //激励
    void AdvertRewardShow(String p1, String p2);

    boolean AdvertRewardIsReady(String p1, String p2);

    void AdvertRewardBadgeCheck(String p1, String... p2);

    void AnalyzeLog(String p1, String p2, String p3, long p4, boolean p5);
}
