/*
 * Bridges the game to Google Play Billing through PayUtil, holding the activity, the game callback
 * target and the SKU id lists that PayUtil queries. OnActCreate must run before any charge call,
 * since it sets the context PayUtil's constructor reads and creates PayUtil itself. Purchase
 * results flow back from PayUtil into onProductBuySuccess and onProductBuyFail, and completed
 * purchases reach the game as the purchase JSON.
 */
package com.zenbevio.sdk_module_pay;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zenbevio.app_module_core.IGameUnity;

import java.util.ArrayList;
import java.util.List;

public class PayGoogle {
    public static final String TAG = PayGoogle.class.getSimpleName();

    public Activity ctx;
    public IGameUnity game;
    //初始化一次性列表正确的SkuId
    public ArrayList<String> skuInApp = new ArrayList<String>();
    //初始化订阅列表正确的SkuId
    public ArrayList<String> skuSubs = new ArrayList<String>();

    private PayUtil charge;

    public PayGoogle(List<String> inApp, List<String> subs) {
        skuInApp.clear();
        skuInApp.addAll(inApp);
        skuSubs.clear();
        skuSubs.addAll(subs);
    }

    public void OnActCreate(Activity act) {
        ctx = act;
        game = (IGameUnity) act;
        charge = new PayUtil(this);
    }

    public void ChargePay(PayPacket packet) {
        // Only SKUs whose details came back from the details query can be bought; others are
        // ignored without a callback.
        if (charge.skuMap.containsKey(packet.sku)) {
            charge.buyProduct(packet);
        }
    }

    public void ChargeConsume(PayPacket packet) {
        charge.consumeProduct(packet);
    }

    public void ChargeOrderHandingQuery() {}

    public void OnSkuQuerySuccess(List<SkuDetails> list) {
        //拿到列表成功才能开始支付
    }

    //订单确认成功
    public void onAcknowledgeSuccess() {

    }

    //消耗品消耗成功
    public void onConsumeSuccess() {

    }
    public void onProductBuyFail(int status) {
        if (status == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "onProductBuyFail  Purchase is Canceled");
        } else {
            Log.d(TAG, "onProductBuyFail  response code" + status);
        }
    }

    public void onProductBuySuccess(List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        Log.d(TAG, "onProductBuySuccess  个数: " + purchases.size());
        for (Purchase purchase : purchases) {
            Log.d(TAG, "onProductBuySuccess  item" + purchase.getOrderId());
            // Pending or unspecified purchases are skipped, so the game only hears of completed
            // ones.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                Log.d(TAG, "onProductBuySuccess  item not purchased, state " + purchase.getPurchaseState());
                continue;
            }
            // Errors from the game are caught per purchase, so one failing item does not stop the
            // rest being reported.
            try {
                // 提交用户购买信息
                game.OnPaySuccess(purchase.getOriginalJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
