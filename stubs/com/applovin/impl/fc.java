// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl;

public class fc {
    public static void H(com.applovin.adview.AppLovinAdViewEventListener l, com.applovin.sdk.AppLovinAd ad, com.applovin.adview.AppLovinAdView view, com.applovin.adview.AppLovinAdViewDisplayErrorCode code) {
    }

    public static void B(boolean f, com.applovin.mediation.MaxAdListener l, com.applovin.mediation.MaxAd ad, com.applovin.mediation.MaxReward r) {
    }

    public static void y(boolean f, com.applovin.mediation.nativeAds.MaxNativeAdListener l, com.applovin.mediation.nativeAds.MaxNativeAdView v, com.applovin.mediation.MaxAd ad) {
    }

    public static void s(boolean f, com.applovin.mediation.nativeAds.MaxNativeAdListener l, String id, com.applovin.mediation.MaxError e) {
    }

    public static void w(boolean f, com.applovin.mediation.MaxAdListener l, com.applovin.mediation.MaxAd ad, com.applovin.mediation.MaxError e) {
    }

    public static void b(boolean f, com.applovin.mediation.MaxAdExpirationListener l, com.applovin.mediation.MaxAd a, com.applovin.mediation.MaxAd b) {
    }

    public static void o(boolean f, com.applovin.mediation.MaxAdListener l, String id, com.applovin.mediation.MaxError e) {
    }
}
