/*
 * Turns one launcher ResolveInfo into an AppEntry off the main thread for AppListLoader, which
 * runs many of these at once.
 */
package app.launcher.init

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import app.models.AppEntry
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves one launcher [ResolveInfo] into an [AppEntry] on `Dispatchers.Default`
 * through [AppInfoLoader]; returns `null` on any failure.
 */
class ResolveInfoLoader(
    private val manager: PackageManager?,
    private val info: ResolveInfo?,
    private val activity: LauncherGoogleActivity,
    private val list: ArrayList<AppEntry>,
) {

    suspend operator fun invoke(): AppEntry? {
        return try {
            // A null info or manager throws here and, like any failure inside AppInfoLoader, comes
            // back as null, which the caller skips.
            val resolveInfo = info!!
            val packageManager = manager!!
            withContext(Dispatchers.Default) {
                AppInfoLoader(resolveInfo, list, packageManager, activity).load()
            }
        } catch (unused: Exception) {
            null
        }
    }
}
