/*
 * Holds the SQL that Room's open helper runs to build and remove the apps database's three tables.
 * The IF NOT EXISTS and IF EXISTS clauses let each statement run without failing when its table is
 * already there or already gone. The create and open hooks are left empty, so no rows are seeded
 * and nothing extra runs when the database opens.
 */
package callbacks

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates and drops the apps database tables at schema version 5 (apps, home_screen_grid_items,
 * hidden_icons) for [database].
 */
class AppsDatabaseCallback(private val database: RoomDatabase) : RoomOpenHelper.Delegate(5) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `package_name` TEXT NOT NULL, `activity_name` TEXT NOT NULL, `last_opened_timestamp` INTEGER NOT NULL, `dominant_color` INTEGER NOT NULL)"
        )
        // Only `icon` and `parent_id` may hold null, and `docked` falls back to 0 for rows
        // inserted without it.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `home_screen_grid_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `right` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `page` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `activity_name` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `class_name` TEXT NOT NULL, `widget_id` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `icon` BLOB, `docked` INTEGER NOT NULL DEFAULT 0, `parent_id` INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `hidden_icons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_name` TEXT NOT NULL, `activity_name` TEXT NOT NULL, `title` TEXT NOT NULL)"
        )
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // No foreign keys are declared, so the order of these drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `apps`")
        db.execSQL("DROP TABLE IF EXISTS `home_screen_grid_items`")
        db.execSQL("DROP TABLE IF EXISTS `hidden_icons`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
    }
}
