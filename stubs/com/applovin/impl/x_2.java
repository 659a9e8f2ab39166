// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl;

public class x_2 {
    public static void b(x_2 target, com.applovin.impl.sdk.j sdk, z_2 z, a0_2 a, kb k, cc c) {
    }

    public static void c(cc c, z_2 z, a0_2 a, com.applovin.impl.sdk.j sdk, com.applovin.mediation.MaxDebuggerAdUnitDetailActivity activity) {
    }
}
