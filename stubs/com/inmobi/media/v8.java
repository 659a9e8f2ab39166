// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class v8 {
    public static void B(v8 target, AdMetaInfo info) {
    }

    public static void x(v8 target, AdMetaInfo info) {
    }

    public static void z(v8 target) {
    }

    public static void C(v8 target) {
    }

    public static void y(v8 target) {
    }
}
