package helpers

import android.os.Looper

object BackgroundThreads {

    /** Runs [runnable] at once off the main thread, or on a new thread when called on the main thread. */
    @JvmStatic
    fun ensureBackgroundThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread(runnable).start()
        } else {
            runnable.run()
        }
    }
}
