// Stand-in for a library type under its minified name, which the app's merged dispatcher
// (app.dispatch2.DispatchCallback) names in a branch that no app job reaches; a disk cache: d() gives the snapshot stored under a key, or null.
package D1;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private final Map<String, Object> snapshots = new HashMap<>();

    public synchronized void put(String key, Object snapshot) {
        snapshots.put(key, snapshot);
    }

    public synchronized Object d(String key) {
        return snapshots.get(key);
    }
}
