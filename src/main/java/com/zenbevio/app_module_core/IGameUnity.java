/*
 * Ad and payment results that BaseGameAct forwards to Unity under the same method names.
 */
package com.zenbevio.app_module_core;

public interface IGameUnity {
    void OnAdvertRewardOk();

    void OnAdvertRewardClose();

    void OnAdvertRewardNoFill();

    void OnAdvertInterstitialOk();

    void OnPaySuccess(String result);
}
