// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl.sdk;

public class d_2 {
    public interface a_2 {
        void a(com.applovin.impl.sdk.ad.b_2 ad, String s);
    }

    public static void b(d_2 target, d_2.a_2 l, com.applovin.impl.sdk.c_2.a_2 item, com.applovin.impl.h0_2 h, com.applovin.impl.sdk.ad.b_2 ad, String s) {
    }
}
