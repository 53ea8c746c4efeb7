/*
 * Application subclass that stores a GPlaySdk in the inherited sdk field, which MainActivity casts
 * later, and then starts the analytics helper.
 */
package com.nortarel.war;

import com.zenbevio.app_module_core.BaseGameApp;
import com.zenbevio.sdk_module_flyer.AnalyFlyer;
import com.zenbevio.sdk_module_gplay.GPlaySdk;

public class MainApp extends BaseGameApp
{
    private AnalyFlyer flyer;

    @Override
    public void OnAppCreate() {
        sdk = new GPlaySdk();
        sdk.OnAppCreate(this);

        flyer = new AnalyFlyer(this,"YOUR_APPSFLYER_DEV_KEY").OnAppCreate(this);
    }
}
