// Stand-in for Google Play Billing (a billing service; not served here), under the minified names the app calls.
// The billing library's list helper: q gives an immutable list of one item.
package O4;

import java.util.Collections;
import java.util.List;

public final class Q_2 {
    public static <E> List<E> q(E item) {
        return Collections.singletonList(item);
    }
}
