/*
 * Keeps one no-ads flag in the app's default SharedPreferences. The flag reads as false until
 * SetNoAds runs, and commit writes it synchronously before returning.
 */
package com.nortarel.war;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil
{
    private static String NoAds = "NoAds";

    static public void SetNoAds() {
        getPreference().edit().putBoolean(NoAds, true).commit();
    }

    static public boolean GetNoAds() {
        return getPreference().getBoolean(NoAds, false);
    }
/******************************************************************************/
    static public SharedPreferences getPreference(){
        // Depends on MainApp.instance() already being set.
        return   PreferenceManager.getDefaultSharedPreferences(MainApp.instance());
    }
}
