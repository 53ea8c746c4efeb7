/*
 * Manages the BillingClient connection and routes its results to PayGoogle. On a successful
 * connection it queries details for the in-app and subscription SKUs, which fill skuMap, and
 * queries existing purchases of both types, which are reported as purchase successes. buyProduct
 * needs both a connection and that SKU's details, and its outcome arrives through
 * onPurchasesUpdated. One instance listens for details, purchase updates, consumption and
 * acknowledgement, and isConnected is shared by all these paths.
 */
package com.zenbevio.sdk_module_pay;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.List;

public class PayUtil implements SkuDetailsResponseListener,PurchasesUpdatedListener,ConsumeResponseListener,AcknowledgePurchaseResponseListener {
    public static final String TAG =PayUtil.class.getSimpleName();

    private PayGoogle google;
    protected BillingClient billingClient;
    private boolean isConnected = false;
    /**
     * Filled from both detail queries, keyed by SKU; PayGoogle.ChargePay checks it before buying.
     */
    public HashMap<String,SkuDetails> skuMap =new HashMap<String,SkuDetails>();

    protected PayUtil (PayGoogle google){
        this.google =google;
        reInit();
    }
///////////////////////////////////////////////////////////////////////////
// 启动阶段
///////////////////////////////////////////////////////////////////////////
    private void reInit() {
        if (billingClient == null) {
            // Built once and reused across reconnections; pending purchases are enabled and this
            // object receives purchase updates.
            billingClient = BillingClient.newBuilder(google.ctx).enablePendingPurchases().setListener(this).build();
        }
        //己连接
        if (isConnected) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    //成功
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The flag is set before the queries run, since each query checks it and
                        // would otherwise reconnect instead.
                        isConnected = true;
                        onSetupSuccess();
                    } else {
                        //失败
                        isConnected = false;
                        onSetupFail(billingResult.getResponseCode());
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // Clearing the flag makes the next query or purchase call reInit to reconnect.
                    isConnected = false;
                    onSetupError();
                }
            });
    }

    //连接成功
    private void onSetupSuccess() {
        Log.d(TAG,"onSetupSuccess");
        queryInAppDetails();
        querySubsDetails();
        // Existing purchases are reported at every successful connection, so the game may see the
        // same purchase again after a reconnect.
        queryInAppPurchases();
        querySubsPurchases();
    }

    //连接失败
    private void onSetupFail(final int code) {
        // The toast is posted to the UI thread whatever thread the billing callback arrives on.
        google.ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(google.ctx, "Google Play Connect Fail! Error code: " + code,
                        Toast.LENGTH_SHORT).show();
                }
            });
    }

    public void onSetupError() {
        google.ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(google.ctx, "Could not connect to Google Play",
                    Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取一次性商品
    private void queryInAppDetails() {
        // Without a connection the query is dropped; reInit reconnects and onSetupSuccess then
        // runs it.
        if (!isConnected) {
            reInit();
            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(google.skuInApp).setType(BillingClient.SkuType.INAPP);
        Log.d(TAG,"queryInAppDetails start inapp   "+google.skuInApp.size());
        billingClient.querySkuDetailsAsync(params.build(), this);
    }

    //获取订阅商品
    private void querySubsDetails() {
        if (!isConnected) {
            reInit();
            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(google.skuSubs).setType(BillingClient.SkuType.SUBS);
        Log.d(TAG,"querySubsDetails start subs   "+google.skuSubs.size());
        billingClient.querySkuDetailsAsync(params.build(), this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        // An OK code with a null list is treated as a failure and logged with the OK code.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            onQuerySkuSuccess(list);
        } else {
            onQuerySkuFail(result.getResponseCode());
        }
    }

    public void onQuerySkuSuccess(List<SkuDetails> list) {
        Log.d(TAG,"onQuerySkuSuccess  "+list.size());
        for (SkuDetails skuDetails : list) {
            Log.d(TAG,"onQuerySkuSuccess item  "+skuDetails.getOriginalJson());
            // Repeated SKUs overwrite the earlier entry; in-app and subscription results
            // accumulate in the same map.
            skuMap.put(skuDetails.getSku(),skuDetails);
        }
        // PayGoogle receives only this batch, once per successful detail query.
        google.OnSkuQuerySuccess(list);
    }

    public void onQuerySkuFail(int status) {
        Log.d(TAG,"onQuerySkuFail  " +status);
    }

    //获取一次性商品支付结果
    private void queryInAppPurchases() {
        if (!isConnected) {
            reInit();
            return;
        }
        // queryPurchases returns synchronously; a null result or a non-OK code is ignored without
        // a callback.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result == null ){
            return;
        }
        int status = result.getResponseCode();
        if (status == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purchases = result.getPurchasesList();
            // The list may be null; onProductBuySuccess returns early in that case.
            google.onProductBuySuccess(purchases);
        }
    }

    //获取订阅商品支付结果
    private void querySubsPurchases() {
        if (!isConnected) {
            reInit();
            return;
        }
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (result == null ){
            return;
        }
        int status = result.getResponseCode();
        if (status == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purchases = result.getPurchasesList();
            google.onProductBuySuccess(purchases);
        }
    }

    //某个具体的商品 购买流程
    public void buyProduct(PayPacket packet) {
        if (!isConnected) {
            // The purchase is not retried after reconnecting; the caller must request it again.
            Log.d(TAG,"onPurchaseInitError  未初始化404");
            reInit();
            return;
        }

        SkuDetails skuDetails = skuMap.get(packet.sku);
        if (skuDetails==null) {
            // Details are missing when the details query did not return this SKU or has not
            // finished yet.
            Log.d(TAG,"onPurchaseInitError  商品找不到404");
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build();
        BillingResult result = billingClient.launchBillingFlow(google.ctx, params);
        int status = result.getResponseCode();
        // For an owned item the in-app purchases are queried again, so the existing purchase is
        // reported through onProductBuySuccess instead of as a failure.
        if (status == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryInAppPurchases();
        } else if (status != BillingClient.BillingResponseCode.OK) {
            //开启购买流程失败
            google.onProductBuyFail(status);
        }
    }

    //购买结果实时监听
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        // User cancellation also goes to onProductBuyFail, where PayGoogle logs it separately.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            google.onProductBuySuccess(list);
        } else {
            //购买结果失败
            google.onProductBuyFail(result.getResponseCode());
        }
    }

    //消耗商品
    public void consumeProduct(PayPacket packet) {
        // Consumption uses the token from the packet; only an OK response is forwarded, other
        // codes are dropped.
        ConsumeParams params = ConsumeParams.newBuilder()
            .setPurchaseToken(packet.token)
            .build();
        billingClient.consumeAsync(params, this);
    }

    @Override
    public void onConsumeResponse(BillingResult result, String token) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            google.onConsumeSuccess();
        }
    }

    public void acknowledgeProduct(Purchase purchase) {
        // Already-acknowledged purchases are skipped, so no repeat request is sent.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
            billingClient.acknowledgePurchase(params, this);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            google.onAcknowledgeSuccess();
        }
    }
}
