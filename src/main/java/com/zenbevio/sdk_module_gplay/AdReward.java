/*
 * Keeps one rewarded ad loaded for the game and reports the outcome of each showing back to it.
 * IsReady checks the current ad and, when asked, starts a load through createAndLoadRewardedAd,
 * where the IsRewardLoading flag keeps it to one pending request. Show displays the ad with a
 * GameRewardCallback, which tells the game reward or close and then forces a fresh load to replace
 * the shown ad.
 */
package com.zenbevio.sdk_module_gplay;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zenbevio.app_module_core.IGameUnity;

public class AdReward {
    private GPlaySdk advert;
    private String AdRewardUnit;

    private RewardedAd adReward;
    private boolean IsRewardLoading = false;
    
    public AdReward(GPlaySdk advert, String AdRewardUnit) {
        this.advert = advert;
        this.AdRewardUnit = AdRewardUnit;
        adReward = createAndLoadRewardedAd(true);
    }

    private RewardedAd createAndLoadRewardedAd(boolean force) {
        // Unforced calls reuse the current ad while a load is pending, so repeated IsReady(true)
        // polls start only one request; e.g. two calls in a row create one ad, and the second just
        // returns it.
        if (IsRewardLoading && !force && adReward != null) {
            return adReward;
        }
        RewardedAd rewardedAd = new RewardedAd(advert.ctx, AdRewardUnit);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                IsRewardLoading = false;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                IsRewardLoading = false;
            }
        };

        rewardedAd.loadAd(GPlaySdk.buildRequest(), adLoadCallback);
        IsRewardLoading = true;
        return rewardedAd;
    }

    public void Show() {
        if (!IsReady(true)) {
            return;
        }
        adReward.show(advert.ctx, new GameRewardCallback(advert, this));
    }

    public boolean IsReady(boolean load) {
        // Reports the state before any reload; a load started here finishes asynchronously, so
        // this call still returns false.
        boolean result = adReward != null && adReward.isLoaded();
        if (!result && load) {
            adReward = createAndLoadRewardedAd(false);
        }
        return result;
    }
    private static void OnRewardResult(IGameUnity game, boolean result) {
        if (result) {
            game.OnAdvertRewardOk();
        } else {
            game.OnAdvertRewardClose();
        }
    }

    private static class GameRewardCallback extends RewardedAdCallback {
        private boolean isRewarded = false;
        private GPlaySdk advert;
        private AdReward item;

        GameRewardCallback(GPlaySdk advert, AdReward item) {
            this.advert = advert;
            this.item = item;
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            isRewarded = true;
            OnRewardResult(advert.game, true);
        }

        @Override
        public void onRewardedAdClosed() {
            super.onRewardedAdClosed();
            // A close after onUserEarnedReward is not reported again, so the game gets one result
            // per showing.
            if (!isRewarded) {
                OnRewardResult(advert.game, false);
            }
            item.adReward = item.createAndLoadRewardedAd(true);
        }
    }
}
