package app.sort

import android.content.Context
import android.content.pm.PackageManager
import com.callanix.lock.app.hider.model.ModelAppInfo

/**
 * Orders apps by their shown label, ignoring case; [kind] picks what is compared:
 * 2 ModelAppInfo entries, 3 package names (a package that is gone sorts by its name).
 */
class ComparatorFactory(val context: Context, val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int =
        String.CASE_INSENSITIVE_ORDER.compare(label(a), label(b))

    private fun label(item: Any?): String {
        val pm = context.packageManager
        return when (kind) {
            2 -> (item as ModelAppInfo).appInfo?.loadLabel(pm)?.toString() ?: ""
            else -> {
                val packageName = item as String
                try {
                    pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    packageName
                }
            }
        }
    }
}
