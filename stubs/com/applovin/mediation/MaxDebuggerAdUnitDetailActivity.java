// Stand-in for the AppLovin ad SDK (not served by any registry here): its debugger screen, which
// the app's merged dispatchers name. No ad service runs here, so it never opens.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
