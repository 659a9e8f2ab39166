// Stand-in for CameraX's encoder time source (private in androidx.camera.video), named by the app's
// merged app.callbacks.DispatchRunnable kind 2: the uptime in microseconds.
package app.runtime

import android.os.SystemClock

object KotlinTypeContext {
    fun currentTime(): Long = SystemClock.uptimeMillis() * 1000L
}
