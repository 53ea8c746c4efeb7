/*
 * Drives the launched app on Robolectric's paused main looper and reads back what reached Unity
 * from log lines tagged Unity of the form GameSdk.Method(message); field reads private state by
 * reflection.
 */
package com.nortarel.war;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenbevio.app_module_core.BaseGameAct;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: the app launched as Android starts it, and what the Unity game heard. */
class App {
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work posted during setup, such as the billing stub's answers, runs only when the looper
        // is idled, so launch returns with it done.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that Unity heard for this method, in order. */
    static List<String> heard(String method) {
        String call = BaseGameAct.UnityObject + "." + method + "(";
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(call)) {
                // Drops the prefix and the closing parenthesis: GameSdk.OnPaySuccess({"a":1})
                // gives {"a":1}, and an empty message gives the empty string.
                messages.add(item.msg.substring(call.length(), item.msg.length() - 1));
            }
        }
        return messages;
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the
        // field must be declared there.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
