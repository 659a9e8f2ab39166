// Stand-in for an SDK-internal custom-tabs engagement callback (minified s_2), which the app's merged
// DispatchTask names in its kind 9. No SDK hands one to the app, so it is never called.
package q;

import android.os.Bundle;

public class s_2 {
    public int greatestScrollPercentage;

    public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
        greatestScrollPercentage = scrollPercentage;
    }
}
