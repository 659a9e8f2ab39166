// Stand-in for the Install Referrer library's logger (not served here), which GenericTaskRunnable's
// kind 26 names under this name; it writes to the log under the library's tag.
package prefs

import android.util.Log

object PrefsUtils {
    @JvmStatic
    fun logInfo(message: String) {
        Log.i("InstallReferrerClient", message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        Log.w("InstallReferrerClient", message)
    }
}
