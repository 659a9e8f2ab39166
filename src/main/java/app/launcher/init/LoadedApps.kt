package app.launcher.init

import app.models.AppEntry
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity

/** The launcher activities just queried, handed to [handler] (AppListLoader's result). */
class PublishApps(private val handler: ActivityActionHandler, private val apps: ArrayList<AppEntry>) {
    operator fun invoke() {
        handler(apps)
    }
}

/** The stored apps, handed to [handler] when the launcher activities can't be queried. */
class FallbackLoadApps(private val handler: ActivityActionHandler, private val apps: ArrayList<AppEntry>) {
    operator fun invoke() {
        handler(apps)
    }
}

/** The stored apps, handed to [handler] when resolving the launcher activities failed. */
class ApplyLoadedApps(private val handler: ActivityActionHandler, private val apps: ArrayList<AppEntry>) {
    operator fun invoke() {
        handler(apps)
    }
}

/**
 * Keeps in the apps table only the rows the loaded [apps] carry: duplicate rows of a package and
 * rows of apps no longer installed are deleted.
 */
class DedupeApps(private val activity: LauncherGoogleActivity, private val apps: ArrayList<AppEntry>) {
    operator fun invoke() {
        val dao = c_2.H(activity)
        val kept = apps.mapNotNull { it.id }.toHashSet()
        for (stored in dao.getAppLaunchers()) {
            val id = stored.id ?: continue
            if (id !in kept) dao.deleteById(id)
        }
    }
}
