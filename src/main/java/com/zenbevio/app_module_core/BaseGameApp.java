/*
 * Stores itself in a static during onCreate, before calling the subclass's OnAppCreate, so
 * instance() and its sdk field work from anywhere after startup.
 */
package com.zenbevio.app_module_core;

import android.app.Application;

public abstract class BaseGameApp extends Application {
    private static BaseGameApp app;

    public ISdkUnity sdk;

    public static BaseGameApp instance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        OnAppCreate();
    }

    public abstract void OnAppCreate();
}
