// Stand-in for Google sign-in: reads the sign-in screen's result, an account name under AccountManager.KEY_ACCOUNT_NAME.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final int SIGN_IN_CANCELLED = 12501;

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // A null intent or a missing name counts as a cancelled sign-in.
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return new GoogleSignInResult(new Status(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        GoogleSignIn.signIn(name);
        return new GoogleSignInResult(new Status(0, null));
    }
}
