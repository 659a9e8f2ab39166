// Stand-in for the view-compat helper's static map of views (a library class under a minified
// name), which the code reads before posting a runnable on a view's next animation frame.
package tags;

import java.util.WeakHashMap;

public final class TagStore {
    public static final WeakHashMap tags = new WeakHashMap();

    private TagStore() {
    }
}
