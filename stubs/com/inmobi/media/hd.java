// Stand-in for the InMobi ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.inmobi.media;

public class hd {
    public static void b(h_2 h, com.inmobi.commons.core.configs.AdConfig config, id i, f5_2 f) {
    }
}
