// Stand-in for the ThinkUp ad SDK (not served by any registry here): no ad is ever filled.
// init only notes the call; every load afterwards reports no fill.
package com.thinkup.core.api;

import android.content.Context;
import android.util.Log;

public final class TUSDK {
    private TUSDK() {}

    public static void init(Context context, String appId, String appKey) {
        Log.d("TUSDK", "init (no ad service): " + appId);
    }
}
