// Stand-in for Firebase Remote Config (a service; not served here), under the minified names the app calls.
// FirebaseApp: c() the default app, b(Class) one of its components (Remote Config's only).
package U4;

public final class g_2 {
    private static final g_2 DEFAULT = new g_2();
    private final V5.k_2 remoteConfig = new V5.k_2();

    private g_2() {}

    public static g_2 c() {
        return DEFAULT;
    }

    @SuppressWarnings("unchecked")
    public <T> T b(Class<T> component) {
        if (component == V5.k_2.class) return (T) remoteConfig;
        throw new IllegalArgumentException("No component " + component.getName());
    }
}
