// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// Reads the billing response code from a result intent, and logs.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.i;

public final class zze {
    private zze() {}

    public static i zzf(Intent data, String tag) {
        if (data == null || data.getExtras() == null) return new i(6, "No result data");
        return new i(data.getIntExtra("RESPONSE_CODE", 6), data.getStringExtra("DEBUG_MESSAGE"));
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
