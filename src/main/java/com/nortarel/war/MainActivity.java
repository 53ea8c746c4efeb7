/*
 * Hosts the game screen and routes its social and payment calls to helpers created in onCreate:
 * SocialGPlay handles Google Play sign-in, leaderboards and achievements, and PayGoogle handles
 * in-app billing. Lifecycle and activity-result callbacks are forwarded to SocialGPlay so that it
 * can re-check Play services and finish sign-in. A successful purchase is reported to Unity as raw
 * JSON. It is then parsed, and the first SKU turns off ads through the app-wide sdk. Every parsed
 * purchase is then consumed by its token.
 */
package com.nortarel.war;

import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.app_module_core.BaseGameAct;
import com.zenbevio.sdk_module_gplay.GPlaySdk;
import com.zenbevio.sdk_module_pay.PayGoogle;
import com.zenbevio.sdk_module_pay.PayPacket;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/******************************************************************************
    社交 广告 支付
    ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ */
public class MainActivity extends BaseGameAct
{
    /**
     * Created in onCreate, so the social overrides below must not run before it.
     */
    private SocialGPlay social;

    private PayGoogle charge;

    /**
     * Passed to PayGoogle as the subscription list and never filled, so no subscription SKUs are
     * registered.
     */
    private ArrayList<String> skuSubs = new ArrayList<>();
    /**
     * Order matters: OnPaySuccess treats index 0 as the purchase that removes ads.
     */
    private String[] skuInApp = {
            "noad",     // 去广告
            "coin01",
            "coin02",
            "coin03",
            "coin04",
            "coin05",
            "coin06",
            "coin07",
    };
    /******************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-wide sdk receives the activity before the social and payment helpers are built.
        MainApp.instance().sdk.OnActCreate(this);

        social = new SocialGPlay();
        // Besides storing the activity, this runs the first Play services check and silent
        // sign-in.
        social.OnActCreate(this);

        charge = new PayGoogle(Arrays.asList(skuInApp), skuSubs);
        charge.OnActCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes Play services availability and retries silent sign-in on every return to the
        // foreground.
        social.OnResume();
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Needed so the sign-in result returns to SocialGPlay, which then replays a pending score
        // upload or leaderboard open.
        social.onActivityResult(req, res, data);
    }
    /******************************************************************************/
    public void IconChoose(boolean big) {

    }

    @Override
    public void SocialRankUpload(String board, int score) {
        social.SocialRankUpload(board, score);
    }

    @Override
    public boolean SocialRankOpen(String board) {
        return social.SocialRankOpen(board);
    }

    @Override
    public void SocialAchieveUpload(String achieve, int percent) {
        social.SocialAchieveUpload(achieve, percent);
    }

    @Override
    public boolean SocialAchieveOpen(String achieve) {
        return social.SocialAchieveOpen(achieve);
    }
    /******************************************************************************/
    @Override
    public boolean PayBuyItem(String sku) {
        // Starts the billing flow, and the base class result is returned to the caller.
        charge.ChargePay(new PayPacket().SetSku(sku));
        return super.PayBuyItem(sku);
    }

    @Override
    public boolean PayRestore(String sku) {
        return super.PayRestore(sku);
    }

    @Override
    public void OnPaySuccess(String result) {
        // Sent before parsing, so Unity gets the result even if the JSON is malformed.
        SendMsgToUnity("OnPaySuccess", result);

        try {
            JSONObject json = new JSONObject(result);
            // optString yields an empty string when the key is absent, so the equals check below
            // cannot throw on a missing id.
            String sku = json.optString("productId");

            // The cast relies on MainApp having stored a GPlaySdk in sdk.
            if(sku.equals(skuInApp[0]))
            {
                ((GPlaySdk)MainApp.instance().sdk).SetNoAds();
            }

            String token = json.optString("purchaseToken");
            // Every purchase, including noad, is consumed once parsing succeeds.
            charge.ChargeConsume(new PayPacket().SetToken(token));
        } catch (Exception e) {
            // Parse or consume errors are only printed, and Unity has already been told of the
            // success.
            e.printStackTrace();
        }
    }
    /******************************************************************************/
}
