// Stand-in for Google sign-in: the signed-in account is kept in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GoogleSignIn {
    private static Context app;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        app = activity.getApplicationContext();
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Any kept name yields an empty account; the name itself is never read back.
        return store(context).contains("account") ? new GoogleSignInAccount() : null;
    }

    //登录界面带回账号时记下
    static void signIn(String name) {
        store(app).edit().putString("account", name).commit();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("gms_signin", Context.MODE_PRIVATE);
    }
}
