// Stand-in for Firebase Crashlytics (a service; not served here), under the minified names the app's
// merged dispatcher calls. Crashlytics never starts here, so no breadcrumb handler is registered.
// a_2: a receiver of Analytics events (j) that Crashlytics registers its breadcrumb handler on (k).
package g5;

import android.os.Bundle;

public interface a_2 {
    void j(Bundle params, String name);

    void k(h5.p_2 handler);
}
