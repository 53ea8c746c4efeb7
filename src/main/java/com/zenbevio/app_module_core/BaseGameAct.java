/*
 * Runs the game in Unity's player activity and passes each ad and payment callback on to Unity as
 * a message to the scene object GameSdk, using the callback's own name as the Unity method. The
 * social and purchase methods only give defaults: uploads do nothing, and each open, buy or
 * restore returns false.
 */
package com.zenbevio.app_module_core;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class BaseGameAct extends UnityPlayerActivity implements IGameUnity {
    //Unity 场景里接收消息的对象
    public static final String UnityObject = "GameSdk";

    public void SendMsgToUnity(String method, String message) {
        // UnitySendMessage finds the object and method by name, so renaming either side breaks
        // delivery; the tests' App.heard also builds its match from UnityObject.
        UnityPlayer.UnitySendMessage(UnityObject, method, message);
    }
/******************************************************************************/
    @Override
    public void OnAdvertRewardOk() {
        SendMsgToUnity("OnAdvertRewardOk", "");
    }

    @Override
    public void OnAdvertRewardClose() {
        SendMsgToUnity("OnAdvertRewardClose", "");
    }

    @Override
    public void OnAdvertRewardNoFill() {
        SendMsgToUnity("OnAdvertRewardNoFill", "");
    }

    @Override
    public void OnAdvertInterstitialOk() {
        SendMsgToUnity("OnAdvertInterstitialOk", "");
    }

    @Override
    public void OnPaySuccess(String result) {
        SendMsgToUnity("OnPaySuccess", result);
    }
/******************************************************************************/
    public void SocialRankUpload(String board, int score) {
    }

    public boolean SocialRankOpen(String board) {
        return false;
    }

    public void SocialAchieveUpload(String achieve, int percent) {
    }

    public boolean SocialAchieveOpen(String achieve) {
        return false;
    }

    public boolean PayBuyItem(String sku) {
        return false;
    }

    public boolean PayRestore(String sku) {
        return false;
    }
}
