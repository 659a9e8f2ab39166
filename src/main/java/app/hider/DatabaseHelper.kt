/*
 * Creates the SQLite tables the first time the database file is opened, and reads rows from some
 * of them into model objects. getHiddenItems reads the Hide table, and getItemsByType maps a
 * numeric code to one of four tables, building one model object per row in cursor order.
 * clearTable empties a table by name. Every method opens the database through readableDatabase or
 * writableDatabase, and the shown paths close it before returning. Callers therefore get plain
 * lists with no cursor attached, and each call has to reopen the connection.
 */
package app.hider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.callanix.lock.app.hider.model.ModelClass

/**
 * All four constructor arguments go straight to SQLiteOpenHelper, which calls onCreate only when
 * the named database file does not exist yet.
 */
class DatabaseHelper(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
) : SQLiteOpenHelper(context, name, factory, version) {
    /**
     * Returns an empty list when Hide has no rows, because moveToFirst then returns false and the
     * loop body never runs.
     */
    fun getHiddenItems(): ArrayList<ModelClass.ModelHide> {
        val items = ArrayList<ModelClass.ModelHide>()
        val db = this.readableDatabase
        // With select *, columns are found by name through getColumnIndex rather than by position,
        // so the order of columns in the table does not matter here.
        val c = db.rawQuery("select * from Hide", null)

        if (c.moveToFirst()) {
            do {
                val `object` = ModelClass.ModelHide()
                // Apostrophes are stored as "@#"
                val name: String = c.getString(c.getColumnIndex("hide_name")).replace("@#", "'")
                // The same decoding applies to the path, so a stored "Tom@#s.jpg" comes back as
                // "Tom's.jpg".
                val path: String = c.getString(c.getColumnIndex("hide_path")).replace("@#", "'")

                `object`.name = name
                `object`.path = path

                items.add(`object`)
            } while (c.moveToNext())
        }

        // The cursor is closed before the database it reads from.
        c.close()
        db.close()

        return items
    }

    /**
     * Codes 1, 2, 3 and 4 select Note, History, Contact and Bookmark, and any other code returns
     * an empty list. The list is typed ArrayList<Any?>, so callers must cast its elements to the
     * model class that matches the code they passed.
     */
    fun getItemsByType(type: Int): ArrayList<Any?> {
        val items = ArrayList<Any?>()
        val db = this.readableDatabase

        when (type) {
            /* Note */
            1 -> {
                val c = db.rawQuery("select * from Note", null)

                if (c.moveToFirst()) {
                    do {
                        val `object` = ModelClass.ModelNote()
                        // The id column is declared INTEGER but is read as a string and parsed, so
                        // a stored 42 arrives as "42" and becomes 42.
                        val id: Int =
                            c.getString(c.getColumnIndex("note_id")).toInt()
                        // Title, text and date are kept nullable, so SQL NULL values pass through
                        // as null without any conversion.
                        val title: String? = c.getString(c.getColumnIndex("note_title"))
                        val note: String? = c.getString(c.getColumnIndex("note_data"))
                        val date: String? = c.getString(c.getColumnIndex("note_date"))

                        `object`.id = id
                        `object`.title = title
                        `object`.note = note
                        `object`.date = date

                        items.add(`object`)
                    } while (c.moveToNext())
                }

                c.close()
                // Each branch closes its own cursor and the database once its rows have been
                // copied into the list.
                db.close()
            }

            /* History */
            2 -> {
                val c = db.rawQuery("select * from History", null)

                if (c.moveToFirst()) {
                    do {
                        val `object` = ModelClass.ModelHistory()
                        val id: Int =
                            c.getString(c.getColumnIndex("history_id")).toInt()
                        val name: String? = c.getString(c.getColumnIndex("history_name"))
                        // The history_url column fills the model's url field, even though the
                        // local variable is named path.
                        val path: String? = c.getString(c.getColumnIndex("history_url"))
                        val image: String? = c.getString(c.getColumnIndex("history_image"))
                        val date: String? = c.getString(c.getColumnIndex("history_date"))

                        `object`.id = id
                        `object`.name = name
                        `object`.url = path
                        `object`.image = image
                        `object`.date = date

                        items.add(`object`)
                    } while (c.moveToNext())
                }

                c.close()
                db.close()
            }

            /* Contact */
            3 -> {
                val c = db.rawQuery("select * from Contact", null)

                if (c.moveToFirst()) {
                    do {
                        val `object` = ModelClass.ModelContact()
                        val id: Int =
                            c.getString(c.getColumnIndex("contact_id")).toInt()
                        val name: String? = c.getString(c.getColumnIndex("contact_name"))
                        val number: String? = c.getString(c.getColumnIndex("contact_number"))

                        `object`.id = id
                        `object`.name = name
                        `object`.number = number

                        items.add(`object`)
                    } while (c.moveToNext())
                }

                c.close()
                db.close()
            }

            /* Bookmark */
            4 -> {
                val c = db.rawQuery("select * from Bookmark", null)

                if (c.moveToFirst()) {
                    do {
                        val `object` = ModelClass.ModelBookmark()
                        val id: Int =
                            c.getString(c.getColumnIndex("bookmark_id")).toInt()
                        val name: String? = c.getString(c.getColumnIndex("bookmark_name"))
                        // As in History, the url column ends up in url through a local named path.
                        val path: String? = c.getString(c.getColumnIndex("bookmark_url"))
                        val image: String? = c.getString(c.getColumnIndex("bookmark_image"))

                        `object`.id = id
                        `object`.name = name
                        `object`.url = path
                        `object`.image = image

                        items.add(`object`)
                    } while (c.moveToNext())
                }

                c.close()
                db.close()
            }
        }

        return items
    }

    /**
     * Deletes every row of the named table by passing no where clause. The table name is used
     * exactly as given, and the count of deleted rows that delete returns is discarded.
     */
    fun clearTable(table: String?) {
        val db = this.writableDatabase

        db.delete(table, null, null)

        db.close()
    }

    /**
     * Runs once when the database file is first created and builds eleven tables. Only Hide, Note,
     * History, Contact and Bookmark are read by this class. The parameter is nullable, and the
     * safe calls skip every statement if it is null.
     */
    public override fun onCreate(db: SQLiteDatabase?) {
        // Tables with an INTEGER PRIMARY KEY AUTOINCREMENT id get a new id from SQLite on each
        // insert, and that id is what getItemsByType later reads back.
        db?.execSQL(
            ("CREATE TABLE Bank ( "
                    + "bank_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "bank_name TEXT, "
                    + "bank_number TEXT, "
                    + "bank_holder TEXT, "
                    + "bank_type TEXT, "
                    + "bank_ifsc TEXT, "
                    + "bank_swift TEXT, "
                    + "bank_email TEXT, "
                    + "bank_userid TEXT, "
                    + "bank_pass TEXT, "
                    + "bank_trapass TEXT, "
                    + "bank_url TEXT "
                    + " ) ")
        )

        db?.execSQL(
            ("CREATE TABLE Bookmark ( "
                    + "bookmark_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "bookmark_name TEXT, "
                    + "bookmark_url TEXT, "
                    + "bookmark_image TEXT "
                    + " ) ")
        )

        db?.execSQL(
            ("CREATE TABLE Card ( "
                    + "card_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "card_name TEXT, "
                    + "card_type TEXT, "
                    + "card_number TEXT, "
                    + "card_holder TEXT, "
                    + "card_edate TEXT, "
                    + "card_pin TEXT, "
                    + "card_cvv TEXT "
                    + " ) ")
        )

        db?.execSQL(
            ("CREATE TABLE Contact ( "
                    + "contact_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "contact_name TEXT, "
                    + "contact_number TEXT "
                    + " ) ")
        )

        // Delete_Data is keyed by a text name rather than an autoincrement id, so a second row
        // with the same delete_name breaks the primary key.
        db?.execSQL(
            ("CREATE TABLE Delete_Data ( "
                    + "delete_name TEXT PRIMARY KEY, "
                    + "delete_date TEXT "
                    + ") ")
        )

        db?.execSQL(
            ("CREATE TABLE Email ( "
                    + "email_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "email_name TEXT, "
                    + "email TEXT, "
                    + "email_pass TEXT "
                    + " ) ")
        )

        // hide_name is the primary key, so each hidden name can appear only once. getHiddenItems
        // decodes this column and hide_path from "@#" back to apostrophes.
        db?.execSQL(
            ("CREATE TABLE Hide ( "
                    + "hide_name TEXT PRIMARY KEY, "
                    + "hide_path TEXT "
                    + " ) ")
        )

        db?.execSQL(
            ("CREATE TABLE History ( "
                    + "history_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "history_name TEXT, "
                    + "history_url TEXT, "
                    + "history_image TEXT, "
                    + "history_date TEXT "
                    + " ) ")
        )

        db?.execSQL(
            ("CREATE TABLE Note ( "
                    + "note_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "note_title TEXT, "
                    + "note_data TEXT, "
                    + "note_date TEXT "
                    + " ) ")
        )

        // other1 through other7 are seven generic text columns with no meaning given to them here.
        db?.execSQL(
            ("CREATE TABLE Other ( "
                    + "other_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "other_title TEXT, "
                    + "other1 TEXT, "
                    + "other2 TEXT, "
                    + "other3 TEXT, "
                    + "other4 TEXT, "
                    + "other5 TEXT, "
                    + "other6 TEXT, "
                    + "other7 TEXT "
                    + " ) ")
        )

        db?.execSQL(
            ("CREATE TABLE Social ( "
                    + "social_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "social_type TEXT, "
                    + "social_name TEXT, "
                    + "social_user TEXT, "
                    + "social_pass TEXT "
                    + " ) ")
        )
    }

    /**
     * Raising the version number runs no migration, so the tables keep the schema onCreate gave
     * them.
     */
    public override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
