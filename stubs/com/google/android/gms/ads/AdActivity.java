// Stand-in for Google Mobile Ads' AdActivity (an ad service; not served here). No ad ever opens
// it; the app only tells it apart from its own screens.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
