// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// RemoteConfigComponent: b(namespace) the config of one namespace.
package V5;

import java.util.HashMap;
import java.util.Map;

public final class k_2 {
    private final Map<String, b_2> configs = new HashMap<>();

    public synchronized b_2 b(String namespace) {
        b_2 config = configs.get(namespace);
        if (config == null) {
            config = new b_2();
            configs.put(namespace, config);
        }
        return config;
    }
}
