/*
 * Checks Google Play Games leaderboards and achievements through the activity: opening either
 * screen while signed out starts sign-in and returns false, and a successful sign-in result then
 * starts the screen asked for, with the submitted values in its extras. A leaderboard score given
 * before sign-in is kept, an achievement given before sign-in is dropped, and a cancelled sign-in
 * opens nothing.
 */
package com.nortarel.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Test
    public void leaderboardScoreIsKeptThroughSignInThenSubmittedAndShown() {
        MainActivity activity = App.launch();
        activity.SocialRankUpload("board1", 500);

        // Signed out, the open returns false and starts the sign-in screen that signIn then
        // answers.
        assertFalse(activity.SocialRankOpen("board1"));
        signIn(activity, "player@example.com");

        // Only the sign-in result starts the leaderboard, request 9004, for the board asked for
        // before sign-in, still carrying the score 500 uploaded while signed out.
        Intent board = next(activity, 9004);
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.getAction());
        assertEquals("board1", board.getStringExtra("leaderboardId"));
        assertEquals(500, board.getLongExtra("score", 0));

        activity.SocialRankUpload("board1", 800);
        // Signed in, the open returns true, but the screen starts only after the idle, with the
        // newer score 800.
        assertTrue(activity.SocialRankOpen("board1"));
        App.idle();
        assertEquals(800, next(activity, 9004).getLongExtra("score", 0));
    }

    @Test
    public void achievementsRecordStepsAndUnlocksWhenSignedIn() {
        MainActivity activity = App.launch();
        // Given before sign-in, ach_early is not kept: the achievements screen later has no extra
        // for it.
        activity.SocialAchieveUpload("ach_early", 100);
        assertFalse(activity.SocialAchieveOpen(""));
        signIn(activity, "player@example.com");

        activity.SocialAchieveUpload("ach_half", 40);
        activity.SocialAchieveUpload("ach_full", 100);
        assertTrue(activity.SocialAchieveOpen("ach_half"));
        App.idle();

        Intent achievements = next(activity, 9003);
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, achievements.getAction());
        // A percentage below 100 shows as its step count, here 40, and 100 shows as unlocked.
        assertEquals(40, achievements.getIntExtra("ach_half", 0));
        assertTrue(achievements.getBooleanExtra("ach_full", false));
        assertFalse(achievements.hasExtra("ach_early"));
    }

    @Test
    public void signedOutOpensSignInAndACancelledSignInOpensNothing() {
        MainActivity activity = App.launch();
        ShadowActivity shadow = shadowOf(activity);

        assertFalse(activity.SocialAchieveOpen("ach_half"));
        // Request 6872 is the sign-in screen; each open while signed out starts another one, which
        // is why a second intent is taken below.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, next(activity, 6872).getAction());
        activity.SocialRankUpload("board1", 500);
        assertFalse(activity.SocialRankOpen("board1"));
        Intent signIn = next(activity, 6872);

        shadow.receiveResult(signIn, Activity.RESULT_CANCELED, null);
        App.idle();

        // A cancelled result logs the failure code 12501 that this test expects.
        assertTrue(App.logged("SocialGPlay", "onActivityResult GoogleSignIn failed code=  12501"));
        // Nothing starts after the cancel, not even the leaderboard asked for before it, and the
        // board still will not open.
        assertNull(shadow.getNextStartedActivityForResult());
        assertFalse(activity.SocialRankOpen("board1"));
    }

    /** The player signs in on the sign-in screen that the app started. */
    private static void signIn(MainActivity activity, String account) {
        Intent signIn = next(activity, 6872);
        // RESULT_OK with an account name extra is the successful sign-in; the idle lets the
        // sign-in handling finish.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
        App.idle();
    }

    private static Intent next(MainActivity activity, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Fails unless the next started activity has this request code, so the checks also fix the
        // order in which activities start.
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }
}
