// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// FirebaseRemoteConfig. There is no server: fetchAndActivate (b) succeeds at once with nothing new
// activated, so every value is the library's default (0 for a long, false for a boolean), and no
// config update ever reaches a listener added with a.
package V5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    /** addOnConfigUpdateListener: no update comes, so the listener is never called. */
    public void a(Object listener) {
    }

    /** fetchAndActivate: true when fetched values were activated; none are fetched here. */
    public Task<Boolean> b() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** getBoolean. */
    public boolean d(String key) {
        return false;
    }

    /** getLong. */
    public long e(String key) {
        return 0L;
    }
}
