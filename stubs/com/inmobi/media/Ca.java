// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import org.json.JSONObject;

public class Ca {
    public static void a(Ca target, B6 b, JSONObject json) {
    }

    public static void b(Ca target) {
    }

    public static void a(Ca target) {
    }
}
