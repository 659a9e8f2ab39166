/*
 * Room database implementation over three tables: apps, home_screen_grid_items and hidden_icons.
 * createOpenHelper wires AppsDatabaseCallback into the open helper produced by the configured
 * factory, and createInvalidationTracker watches the same three tables. Each DAO is built lazily,
 * once per database instance, and receives this database. clearAllTables empties all three tables
 * inside one transaction and must run off the main thread.
 */
package com.callanix.lock.app.hider.launcher_2.databases

import androidx.room.RoomOpenHelper as g_2

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as b_2

import androidx.room.DatabaseConfiguration as c_2
import androidx.room.InvalidationTracker as l_2

import androidx.sqlite.db.SupportSQLiteOpenHelper as d_2

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import callbacks.AppsDatabaseCallback

import com.callanix.lock.app.hider.launcher_2.interfaces.AppLaunchersDao
import com.callanix.lock.app.hider.launcher_2.interfaces.AppLaunchersDao_Impl
import com.callanix.lock.app.hider.launcher_2.interfaces.HiddenIconsDao
import com.callanix.lock.app.hider.launcher_2.interfaces.HiddenIconsDao_Impl
import com.callanix.lock.app.hider.launcher_2.interfaces.HomeScreenGridItemsDao
import com.callanix.lock.app.hider.launcher_2.interfaces.HomeScreenGridItemsDao_Impl

@Suppress("CAST_NEVER_SUCCEEDS")
class AppsDatabase_Impl() : AppsDatabase() {
    /**
     * Volatile so the unlocked null check in the getter sees an instance that another thread
     * assigned inside the synchronized block.
     */
    @Volatile
    var _appLaunchersDao: AppLaunchersDao_Impl? = null

    @Volatile
    var _homeScreenGridItemsDao: HomeScreenGridItemsDao_Impl? = null

    @Volatile
    var _hiddenIconsDao: HiddenIconsDao_Impl? = null

    public override fun createOpenHelper(config: c_2): d_2 {
        val _openCallback = g_2(config, AppsDatabaseCallback(this),
            "38ee4c5e67d8efd6cd89925eea5da205", "e4f4e243ff1a26a7eea22dd5badc1333")
        val _sqliteConfig = b_2(config.context, config.name, _openCallback, false)
        // The factory from the DatabaseConfiguration picks the concrete helper; passing
        // _openCallback routes create and open events through AppsDatabaseCallback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun createInvalidationTracker(): l_2 {
        // Both maps are empty because there are no shadow tables or views, so the tracker observes
        // only the three named tables.
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return l_2(this, _shadowTablesMap, _viewTables, "apps",
            "home_screen_grid_items", "hidden_icons")
    }

    public override fun clearAllTables() {
        // Rejects calls made on the main thread, since the deletes below do blocking disk work.
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            // If any delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls back, so no table is left half cleared.
            beginTransaction()
            _db.execSQL("DELETE FROM `apps`")
            _db.execSQL("DELETE FROM `home_screen_grid_items`")
            _db.execSQL("DELETE FROM `hidden_icons`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    /**
     * Keyed by DAO interface; each value is the converter list that the DAO's implementation
     * reports.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(AppLaunchersDao::class.java, AppLaunchersDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(HomeScreenGridItemsDao::class.java,
                HomeScreenGridItemsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(HiddenIconsDao::class.java,
                HiddenIconsDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs exist, so an empty set is returned.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no auto-migrations, so schema changes rely only on migrations supplied elsewhere.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    public override fun getAppLaunchersDao(): AppLaunchersDao {
        // Double-checked locking: the fast path skips the lock, and the second check inside the
        // lock means two racing threads create only one instance.
        if (_appLaunchersDao != null) {
            return _appLaunchersDao!!
        } else {
            synchronized(this) {
                if(_appLaunchersDao == null) {
                    _appLaunchersDao = AppLaunchersDao_Impl(this)
                }
                return _appLaunchersDao!!
            }
        }
    }

    /**
     * Same lazy, locked creation as getAppLaunchersDao.
     */
    public override fun getHomeScreenGridItemsDao(): HomeScreenGridItemsDao {
        if (_homeScreenGridItemsDao != null) {
            return _homeScreenGridItemsDao!!
        } else {
            synchronized(this) {
                if(_homeScreenGridItemsDao == null) {
                    _homeScreenGridItemsDao = HomeScreenGridItemsDao_Impl(this)
                }
                return _homeScreenGridItemsDao!!
            }
        }
    }

    /**
     * Same lazy, locked creation as getAppLaunchersDao.
     */
    public override fun getHiddenIconsDao(): HiddenIconsDao {
        if (_hiddenIconsDao != null) {
            return _hiddenIconsDao!!
        } else {
            synchronized(this) {
                if(_hiddenIconsDao == null) {
                    _hiddenIconsDao = HiddenIconsDao_Impl(this)
                }
                return _hiddenIconsDao!!
            }
        }
    }
}
