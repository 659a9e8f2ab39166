// Stand-in for the ThinkUp ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.thinkup.core.common.o0m.o;

import android.content.SharedPreferences;

public class o_2 {
    public static void b(o_2 target, SharedPreferences.OnSharedPreferenceChangeListener l, String key) {
    }
}
