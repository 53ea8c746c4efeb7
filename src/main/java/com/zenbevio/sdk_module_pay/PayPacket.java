/*
 * Carries a SKU for purchase or a token for consumption, with setters that return this for
 * chaining.
 */
package com.zenbevio.sdk_module_pay;

public class PayPacket {
    public String token;
    public String sku;
    public PayPacket SetToken(String token) {
        this.token =token;
        return this;
    }
    public PayPacket SetSku(String sku) {
        this.sku =sku;
        return this;
    }
    
}
