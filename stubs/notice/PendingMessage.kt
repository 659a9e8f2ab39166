// Stand-in for material's snackbar record (minified): a weak reference to the bar's callback,
// its duration and whether its timeout is paused.
package notice

import java.lang.ref.WeakReference

class PendingMessage(@JvmField var duration: Int, target: TargetRef) {
    @JvmField
    val targetRef = WeakReference(target)

    @JvmField
    var paused = false
}
