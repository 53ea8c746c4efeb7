/*
 * Maps the scene names passed with interstitial requests to the scene actually used; an empty
 * result tells GPlaySdk to skip the interstitial.
 */
package com.zenbevio.sdk_module_gplay;

public class GPlayParameter {

    public static String InterstitialShowScene(String scene) {
        if ("RePlay".equals(scene)) {
            scene = "RePlay";
        } else if ("HomeResume".equals(scene)) {
            // HomeResume becomes empty, so resuming from home never shows an interstitial.
            scene = "";
        } else if ("ReviveSkip".equals(scene)) {
            scene = "ReviveSkip";
        } else if ("Eliminate".equals(scene)) {
        } else if ("GameOver".equals(scene)) {
        }
        return scene;
    }

    public final static String AdRewardUnitId = "ca-app-pub-0000000000000000/1111111111";
    public final static String AdBannerUnitId = "ca-app-pub-0000000000000000/2222222222";
    public final static String AdInterstitialUnitId = "ca-app-pub-0000000000000000/3333333333";
}
