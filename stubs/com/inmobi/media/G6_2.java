// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import android.content.Context;

public class G6_2 {
    public static void a(G6_2 target, Context context, String s, z6 z) {
    }
}
