// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// The library's proxy activity; f receives the result of its dialog.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver f;
}
