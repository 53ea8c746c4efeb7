/*
 * Wraps Google Play Games sign-in, leaderboards and achievements for one activity. OnActCreate
 * must run first: it stores the activity, builds the sign-in client and calls OnResume, which
 * checks Play services availability and tries a silent sign-in. Score uploads and leaderboard
 * opens record their board and score before acting. When no account is signed in, they leave this
 * state pending, and onActivityResult replays it after an interactive sign-in succeeds. Each call
 * reads the current account from GoogleSignIn instead of caching it.
 */
package com.nortarel.war;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zenbevio.app_module_core.BaseGameAct;

public class SocialGPlay
{
    /**
     * Only RC_SIGN_IN is checked on return; the other codes just tag the launched screens.
     */
    private static final int RC_SIGN_IN = 6872;
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int RC_ERROR_UI = 9005;

    public static final String TAG = SocialGPlay.class.getSimpleName();

    private BaseGameAct ctx;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Refreshed on every OnResume and read by checkServer.
     */
    private int playServicesCode;

    /**
     * A nonzero value means a score has not yet been submitted. It is reset to 0 only after a
     * submit attempt with a signed-in account.
     */
    private int maxScore = 0;
    /**
     * Set by both uploads and opens, so after sign-in, a board left over from an upload is opened
     * as well.
     */
    private String board = "";

/******************************************************************************/
    public void OnActCreate(BaseGameAct c)
    {
        ctx = c;
        // DEFAULT_GAMES_SIGN_IN requests the Games scope that the leaderboard and achievement
        // clients use.
        GoogleSignInOptions signInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        mGoogleSignInClient = GoogleSignIn.getClient(ctx, signInOption);

        OnResume();
    }
/******************************************************************************/
    public void OnResume()
    {
        playServicesCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx);
        signInSilently();
    }

    public void onActivityResult( int req, int res, Intent data)
    {
        Log.e(TAG, "onActivityResult");
        // Sign-in is the only result acted on, and it is the flow started by SocialRankOpen or
        // SocialAchieveOpen.
        if (req == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(ctx);

                if (account != null) {
                    // Example: uploading 500 while signed out leaves maxScore at 500. After
                    // sign-in, the score is submitted here and maxScore returns to 0.
                    if(maxScore>0)
                        SocialRankUpload(board, maxScore);

                    if(!board.isEmpty()) {
                        SocialRankOpen(board);
                    }
                }

            } else {
                String msg = result.getStatus().getStatusMessage();
                Log.w(TAG, "onActivityResult GoogleSignIn failed code=  " + result.getStatus().getStatusCode() + "  " + msg);
            }
        }
    }
/******************************************************************************/
    public void SocialRankUpload(String board, int score)
    {
        // Stored before any check, so an upload blocked by a missing account can be replayed after
        // sign-in.
        maxScore = score;
        this.board = board;

        if(!checkServer()) return;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(ctx);
        if (account == null) return;

        try{
            // Submission is asynchronous and its result is not observed; only immediate exceptions
            // are caught.
            Games.getLeaderboardsClient(ctx, account).submitScore(board, maxScore);
        }catch (Exception e){
            e.printStackTrace();
        }
        maxScore = 0;
    }

    public boolean SocialRankOpen(String board)
    {
        // Runs before board is stored, so an open blocked by missing Play services is not
        // remembered.
        if(!checkServer()) return false;

        this.board = board;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(ctx);
        if (account == null) {
            // The result comes back through onActivityResult, which reopens the stored board.
            ctx.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            return false;
        }

        Games.getLeaderboardsClient(ctx, account)
                .getLeaderboardIntent(board)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ctx.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });

        // Cleared right after the asynchronous request, so a later sign-in does not open this
        // board again.
        this.board = "";
        return true;
    }
/******************************************************************************/
    public void SocialAchieveUpload(String achieve, int percent)
    {
        if(!checkServer()) return;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(ctx);
        if (account == null) return;

        try{
            // Progress of 100 or more unlocks the achievement. Lower values are passed straight to
            // setSteps as the step count, so 40 sets 40 steps.
            if (percent >= 100) {
                Games.getAchievementsClient(ctx, account).unlock(achieve);
            } else {
                Games.getAchievementsClient(ctx, account).setSteps(achieve, percent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean SocialAchieveOpen(String achieve)
    {
        // Clears pending leaderboard state, so the sign-in this method may start does not upload
        // or open a leaderboard.
        this.board = "";
        maxScore = 0;

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(ctx);
        if (account == null) {
            ctx.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            return false;
        }

        Games.getAchievementsClient(ctx, account)
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ctx.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                });

        return true;
    }
/******************************************************************************/
    //登录操作
    public void signInSilently() {
        //使用静默的方式登陆
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(ctx,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInSilently(): success");
                        } else {
                            Log.d(TAG, "signInSilently(): failure",
                                    task.getException());
                        }
                    }
                });
    }

    //检查 Google Play 服务是否可用
    private boolean checkServer() {
        Log.d(TAG, "checkServer " + playServicesCode);
        // Only these three codes block the caller and show the Play services error dialog. Any
        // other code, including success, lets the call proceed.
        if (playServicesCode == ConnectionResult.SERVICE_MISSING
                || playServicesCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || playServicesCode == ConnectionResult.SERVICE_DISABLED) {
            GoogleApiAvailability.getInstance().getErrorDialog(
                    ctx, playServicesCode, RC_ERROR_UI).show();
            return false;
        }

        return true;
    }
/******************************************************************************/

}
