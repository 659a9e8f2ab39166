// Stand-in for an image loader's utility (minified; Glide's main-thread handler helper) that the
// merged app.cache.NetworkChangeCallback names: the main-thread handler it posts to. Nothing
// registers that callback here, so it is never called.
package app.chars;

import android.os.Handler;
import android.os.Looper;

public final class CharArrays {
    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
