/*
 * Initialises AppsFlyer with a dev key and no conversion listener when constructed; OnAppCreate
 * then starts it and returns this for chaining.
 */
package com.zenbevio.sdk_module_flyer;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

public class AnalyFlyer {
    public AnalyFlyer(Application app, String devKey) {
        AppsFlyerLib.getInstance().init(devKey, null, app);
    }

    public AnalyFlyer OnAppCreate(Application app) {
        AppsFlyerLib.getInstance().start(app);
        return this;
    }
}
