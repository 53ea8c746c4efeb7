// Stand-in for Google Play Billing: a SKU's details, as JSON with its productId and type.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    SkuDetails(JSONObject json) {
        this.json = json;
    }

    public String getSku() {
        return json.optString("productId");
    }

    String getType() {
        return json.optString("type");
    }

    public String getOriginalJson() {
        return json.toString();
    }
}
