// Stand-in for the AppLovin ad SDK (not served by any registry here): an internal type that the app's
// merged dispatchers name. No ad service runs here, so nothing makes one and the branches that call
// these members never run.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MediationServiceImpl {
    public static void a(MediationServiceImpl service, com.applovin.impl.he config, com.applovin.impl.mediation.g_2 holder, ViewGroup group, Object lifecycle, Activity activity, com.applovin.impl.mediation.ads.a_2.a_3 l) {
    }

    public static void g(MediationServiceImpl service, com.applovin.impl.fi state, com.applovin.impl.mediation.g_2 holder, MaxAdapterParametersImpl params, com.applovin.impl.zj view, Activity activity, com.applovin.impl.mediation.g_2.c_2 l) {
    }

    public static void e(MediationServiceImpl service, com.applovin.impl.mediation.g_2 holder, String adUnitId, MaxAdapterParametersImpl params, com.applovin.impl.fe handler, Activity activity, com.applovin.impl.mediation.ads.a_2.a_3 l) {
    }
}
