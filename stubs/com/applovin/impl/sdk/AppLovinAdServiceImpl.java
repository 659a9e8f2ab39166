// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl.sdk;

import org.json.JSONObject;

public class AppLovinAdServiceImpl {
    public static void d(AppLovinAdServiceImpl service, com.applovin.sdk.AppLovinAdLoadListener l, JSONObject json, com.applovin.impl.h0_2 h, com.applovin.impl.sdk.ad.b_2 ad) {
    }
}
