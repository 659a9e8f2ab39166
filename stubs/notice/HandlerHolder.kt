// Stand-in for material's bar handler (minified): the main-looper handler that show (0) and
// dismiss (1) messages of a bar are sent to. No bar of the library runs here to act on them.
package notice

import android.os.Handler
import android.os.Looper

object HandlerHolder {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
