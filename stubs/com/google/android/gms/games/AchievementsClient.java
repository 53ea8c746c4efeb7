// Stand-in for Google Play Games: each achievement's steps, or its unlock, kept in the app's SharedPreferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    private final SharedPreferences progress;

    AchievementsClient(Context context) {
        progress = context.getSharedPreferences("gms_achievements", Context.MODE_PRIVATE);
    }

    /**
     * Kept only on this device.
     */
    public void unlock(String id) {
        progress.edit().putBoolean(id, true).commit();
    }

    //步数只增不减, 已解锁的不变
    public void setSteps(String id, int numSteps) {
        // Here steps never unlock the achievement at its total, as Play Games would; no totals
        // exist.
        Object old = progress.getAll().get(id);
        if (old instanceof Boolean || (old != null && (Integer) old >= numSteps)) {
            return;
        }
        progress.edit().putInt(id, numSteps).commit();
    }

    //成就界面: 每个成就的步数 (Integer) 或已解锁 (true)
    public Task<Intent> getAchievementsIntent() {
        Intent intent = new Intent(ACTION_SHOW_ACHIEVEMENTS);
        for (Map.Entry<String, ?> entry : progress.getAll().entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                intent.putExtra(entry.getKey(), true);
            } else {
                intent.putExtra(entry.getKey(), (Integer) entry.getValue());
            }
        }
        return new Task<>(intent, null);
    }
}
