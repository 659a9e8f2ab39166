/*
 * Hands out the launcher's Room database, building it only while AppsDatabase.instance is unset
 * and storing the result there for later calls. It also offers a null check that passes through to
 * androidx Preconditions.
 */
package app.helpers

import android.content.Context
import androidx.core.util.Preconditions
import androidx.room.Room
import com.callanix.lock.app.hider.launcher_2.databases.AppsDatabase

/**
 * The launcher's apps database, built once for the application, and a null check.
 */
object CommonUtils {
    @JvmStatic
    fun getDatabase(context: Context): AppsDatabase {
        // Fast path that needs no lock once the instance has been stored.
        AppsDatabase.instance?.let { return it }
        synchronized(AppsDatabase::class.java) {
            // The instance is checked again under the lock, because another thread may have built
            // it between the first check and taking the lock. The application context keeps the
            // database from holding on to the caller's activity.
            return AppsDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppsDatabase::class.java,
                "apps.db"
            ).addMigrations(
                AppsDatabase.MIGRATION_1_2,
                AppsDatabase.MIGRATION_2_3,
                AppsDatabase.MIGRATION_3_4,
                AppsDatabase.MIGRATION_4_5
            ).addCallback(AppsDatabase.callback).build().also { AppsDatabase.instance = it }
        }
    }

    /**
     * Returns reference typed as non-null, or throws with errorMessage when it is null.
     */
    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: Any): T =
        Preconditions.checkNotNull(reference, errorMessage)
}
