// Stand-in for Firebase Crashlytics (a service; not served here), under the minified names the app's
// merged dispatcher calls. Crashlytics never starts here, so no breadcrumb handler is registered.
// m_2: writes one breadcrumb (time, message) to the log.
package h5;

import android.util.Log;

public class m_2 implements Runnable {
    private final long time;
    private final String message;

    public m_2(p_2.Controller controller, long time, String message) {
        this.time = time;
        this.message = message;
    }

    @Override
    public void run() {
        Log.d("FirebaseCrashlytics", time + " " + message);
    }
}
