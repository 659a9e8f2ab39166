/*
 * Builds the launcher's app list in a coroutine. It first reads the stored apps page by page, then
 * resolves every launcher activity from the package manager in parallel, keeps one entry per
 * package and hands the result to the ActivityActionHandler through PublishApps on the main
 * thread. The stored list is passed to each resolver. It is also what the handler receives,
 * through FallbackLoadApps or ApplyLoadedApps, when querying or processing fails.
 */
package app.launcher.init

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.SystemClock
import app.models.AppEntry
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Loads the stored apps in batches of 100, then queries the launcher activities,
 * resolves each into an [AppEntry] in parallel, removes duplicates and publishes the
 * result through [handler]. Failures fall back to the stored apps.
 */
class AppListLoader(
    private val activity: LauncherGoogleActivity,
    private val handler: ActivityActionHandler,
) {

    suspend fun load(scope: CoroutineScope) {
        // Shortly after boot, give the system some time before querying.
        if (SystemClock.uptimeMillis() < 60000L) {
            delay(5000L)
        }
        val list: ArrayList<AppEntry> = try {
            val apps = ArrayList<AppEntry>()
            var offset = 0
            // Paging stops at the first empty batch, with the offset stepping by 100; any
            // exception leaves the stored list empty rather than partly filled.
            while (true) {
                val batch = c_2.H(activity).getAppsInBatches(100, offset)
                if (batch.isEmpty()) break
                apps.addAll(batch)
                offset += 100
            }
            ArrayList(apps)
        } catch (e: Exception) {
            ArrayList()
        }
        val packageManager = activity.getPackageManager()
        val entries = ArrayList<AppEntry>()
        try {
            val intent = Intent("android.intent.action.MAIN").apply {
                addCategory("android.intent.category.LAUNCHER")
            }
            val infos: MutableList<ResolveInfo> = try {
                packageManager.queryIntentActivities(intent, 131072)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FallbackLoadApps(handler, list).invoke()
                }
                return
            }
            // Resolvers run in groups of 10, and each group is awaited before the next one starts,
            // so at most 10 run at a time. For example, 25 activities run as groups of 10, 10 and
            // 5. Null results are dropped.
            for (batch in infos.chunked(10)) {
                val jobs = ArrayList<Deferred<AppEntry?>>()
                val iterator = batch.iterator()
                while (iterator.hasNext()) {
                    val it = iterator.next()
                    jobs.add(scope.async {
                        ResolveInfoLoader(
                            packageManager,
                            it,
                            activity,
                            list,
                        ).invoke()
                    })
                }
                for (result in jobs.awaitAll()) {
                    if (result != null) {
                        entries.add(result)
                    }
                }
            }
            // Only the first entry for each package name is kept, in resolve order, so a package
            // with several launcher activities appears once.
            val seen = HashSet<Any?>()
            val unique = ArrayList<AppEntry>()
            for (entry in entries) {
                if (seen.add(entry.packageName)) {
                    unique.add(entry)
                }
            }
            entries.clear()
            entries.addAll(unique)
            withContext(Dispatchers.IO) {
                DedupeApps(activity, entries).invoke()
            }
            withContext(Dispatchers.Main) {
                PublishApps(handler, entries).invoke()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ApplyLoadedApps(handler, list).invoke()
            }
        }
    }
}
