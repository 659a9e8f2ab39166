/*
 * Gives Room one schema upgrade step. The version pair goes to Migration, and the kind picks the
 * single SQL statement that migrate runs, so each instance's kind must match its versions.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step of the apps database schema, picked by [kind]: 0 (1 -> 2) adds home_screen_grid_items,
 * 1 (2 -> 3) adds hidden_icons, 2 (3 -> 4) adds the dock flag, 3 (4 -> 5) adds folder parents.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, private val kind: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Any kind other than 0, 1 or 2 falls to the else branch and adds parent_id.
        when (kind) {
            // IF NOT EXISTS leaves an existing table untouched instead of failing.
            0 -> db.execSQL(
                "CREATE TABLE IF NOT EXISTS `home_screen_grid_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `left` INTEGER NOT NULL, `top` INTEGER NOT NULL, `right` INTEGER NOT NULL, `bottom` INTEGER NOT NULL, `page` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `activity_name` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `class_name` TEXT NOT NULL, `widget_id` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `icon` BLOB)"
            )
            1 -> db.execSQL(
                "CREATE TABLE IF NOT EXISTS `hidden_icons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_name` TEXT NOT NULL, `activity_name` TEXT NOT NULL, `title` TEXT NOT NULL)"
            )
            // SQLite needs the DEFAULT to add a NOT NULL column to rows already stored. The
            // nullable parent_id below needs none.
            2 -> db.execSQL("ALTER TABLE `home_screen_grid_items` ADD COLUMN `docked` INTEGER NOT NULL DEFAULT 0")
            else -> db.execSQL("ALTER TABLE `home_screen_grid_items` ADD COLUMN `parent_id` INTEGER")
        }
    }
}
