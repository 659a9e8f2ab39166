// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class y6_2 {
    public static void a(ConnectionResult result) {
    }
}
