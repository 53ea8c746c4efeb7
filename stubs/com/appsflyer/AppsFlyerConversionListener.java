// Stand-in for the AppsFlyer SDK's conversion listener (no member of it is called here).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
