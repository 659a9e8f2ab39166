// Stand-in for Lottie's internal log helper under its minified name, which the app's merged
// dispatcher (DispatchCallback.parseAnimation) calls: a() marks a step (nothing is traced here),
// b() hands a warning on to Lottie's own Logger.
package d2;

import com.airbnb.lottie.utils.Logger;

public final class b_2 {
    public static void a() {
    }

    public static void b(String message) {
        Logger.warning(message);
    }
}
