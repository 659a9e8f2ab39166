// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl.sdk;

import java.io.File;

public class c_2 {
    public interface c_3 {
        void a(com.applovin.impl.sdk.ad.b_2 ad);
    }

    public static class a_2 {
    }

    public static void b(c_2 target, File file, c_2.c_3 callback, c_2.a_2 item) {
    }
}
