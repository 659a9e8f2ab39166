/*
 * Keeps the vault's records in one SQLite database opened through SQLiteOpenHelper: hidden files
 * and folders in a file table, notes, contacts, browser bookmarks and history, and five categories
 * of account details. Notes, contacts and every category table are paired with a recycle table
 * that has the same column names plus a recycle-date column. Callers pick a table either with an
 * Int type code or with a category string. Most methods fetch the helper's database, run their
 * statements and close it, and the helper reopens it on the next access. Deleting a live record
 * copies it into its recycle table and then removes it, and the record-changing methods launch
 * VaultDatabaseBackup on the IO dispatcher when they finish. File rows are looked up by content
 * type plus one name column, and a freshly constructed ModelMedia comes back when nothing matches.
 */
package app.hider

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelClass.ModelBank
import com.callanix.lock.app.hider.model.ModelClass.ModelBookmark
import com.callanix.lock.app.hider.model.ModelClass.ModelCard
import com.callanix.lock.app.hider.model.ModelClass.ModelContact
import com.callanix.lock.app.hider.model.ModelClass.ModelEmail
import com.callanix.lock.app.hider.model.ModelClass.ModelHistory
import com.callanix.lock.app.hider.model.ModelClass.ModelNote
import com.callanix.lock.app.hider.model.ModelClass.ModelOther
import com.callanix.lock.app.hider.model.ModelClass.ModelSocial
import com.callanix.lock.app.hider.model.ModelMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The file name and schema version passed to the helper come from the companion object. When an
 * existing database has a stored version lower than DATABASE_VERSION, the helper calls onUpgrade
 * instead of onCreate. The null argument means the default cursor factory is used.
 */
class VaultDatabase(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * Holds the constructor's context exactly as given, and its only use here is as the argument
     * to VaultDatabaseBackup after writes. Whatever context the caller passes stays referenced for
     * as long as this helper lives.
     */
    val appContext = context

    /**
     * Runs only when the database file does not yet exist, and creates all 17 tables in one pass.
     * Every statement uses CREATE TABLE IF NOT EXISTS, so running it against a database that
     * already holds some of these tables leaves them untouched rather than failing.
     */
    override fun onCreate(database: SQLiteDatabase?) {
        // If the framework hands in a null database, the whole block is skipped and no table is
        // created, with no error reported.
        database?.apply {
            // Holds one row per hidden file or folder, grouped by an integer content type and
            // marked by an integer directory flag. Old path and name, new path and name,
            // child-folder show and encrypt names, and recycle path and date are all TEXT.
            // Duration defaults to 0, so a row inserted without a duration reads back as 0, and
            // filesWithoutDuration treats such rows as still needing one.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $FILE_CONTENT_TABLE (" +
                        "$KEY_FILE_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "$KEY_FILE_CONTENT_TYPE INTEGER," +
                        "$KEY_FILE_IS_DIRECTORY INTEGER," +
                        "$KEY_FILE_OLD_PATH TEXT," +
                        "$KEY_FILE_OLD_NAME TEXT," +
                        "$KEY_FILE_NEW_PATH TEXT," +
                        "$KEY_FILE_NEW_NAME TEXT," +
                        "$KEY_FILE_CHILD_FOLDER_SHOW_NAME TEXT," +
                        "$KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME TEXT," +
                        "$KEY_FILE_RECYCLE_PATH TEXT," +
                        "$KEY_FILE_RECYCLE_DATE TEXT," +
                        "$KEY_FILE_DURATION INTEGER DEFAULT 0" +
                        ")"
            )
            // The id uses AUTOINCREMENT, so ids only grow and are never reused after a delete.
            // This is why getItemsByType can order by id DESC to put the most recently inserted
            // note first.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $NOTE_TABLE_NAME(" + NOTE_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        NOTE_KEY_TITLE + " TEXT," +
                        NOTE_KEY_DATA + " TEXT," +
                        NOTE_KEY_DATE + " TEXT" +
                        ")"
            )
            // The number column is TEXT, so a value such as +0044 is stored exactly as given,
            // keeping its leading plus sign and zeros instead of being turned into a number.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $CONTACT_TABLE_NAME(" + CONTACT_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        CONTACT_KEY_NAME + " TEXT," +
                        CONTACT_KEY_NUMBER + " TEXT)"
            )
            // The card number, PIN and CVV columns are declared INTEGER, and the other card fields
            // are TEXT. The readers in getItemsByCategory match this by using getLong for the
            // number and getInt for the PIN and CVV.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE_CARD(" + KEY_CARD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        KEY_CARD_CONTACT_NAME + " TEXT,"
                        + KEY_CARD_CONTACT_TYPE + " TEXT," + KEY_CARD_CONTACT_NUMBER + " INTEGER," +
                        KEY_CARD_CONTACT_CARD_HOLDER_NAME + " TEXT," + KEY_CARD_CONTACT_CARD_EXPIRE_DATE + " TEXT," + KEY_CARD_CONTACT_CARD_PIN + " INTEGER,"
                        + KEY_CARD_CONTACT_CARD_CVV + " INTEGER)"
            )
            // Every bank field, including the account number and both passwords, is TEXT, so the
            // values are stored and returned exactly as the model's strings hold them.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $BANK_TABLE_NAME(" +
                        KEY_BANK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        KEY_BANK_NAME + " TEXT," +
                        KEY_BANK_AC_NUMBER + " TEXT," +
                        KEY_BANK_AC_HOLDER_NAME + " TEXT," +
                        KEY_BANK_AC_TYPE + " TEXT," +
                        KEY_BANK_AC_IFSC_CODE + " TEXT," +
                        KEY_BANK_AC_SWIFT_CODE + " TEXT," +
                        KEY_BANK_AC_EMAIL + " TEXT," +
                        KEY_BANK_AC_USERID + " TEXT," +
                        KEY_BANK_AC_LOGIN_PASSWORD + " TEXT," +
                        KEY_BANK_AC_TRANSACTION_PASSWORD + " TEXT," +
                        KEY_BANK_AC_WEBSITE + " TEXT" + ")"
            )
            // One row per social account: an account type, a name, an email or user id, and a
            // password, all as TEXT.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $SOCIAL_TABLE_NAME(" +
                        KEY_SOCIAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        KEY_SOCIAL_AC_TYPE + " TEXT," +
                        KEY_SOCIAL_AC_NAME + " TEXT," +
                        KEY_SOCIAL_AC_EMAIL_USERID + " TEXT," +
                        KEY_SOCIAL_AC_PASSWORD + " TEXT" + ")"
            )
            // One row per email entry: a display name, an address and a password.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $EMAIL_TABLE_NAME(" +
                        KEY_EMAIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        KEY_EMAIL_NAME + " TEXT," +
                        KEY_EMAIL_ADDRESS + " TEXT," +
                        KEY_EMAIL_PASSWORD + " TEXT" + ")"
            )
            // Free-form records: a title plus seven TEXT slots that the model fills as other1 to
            // other7 in order.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $OTHER_TABLE_NAME(" +
                        KEY_OTHER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        KEY_OTHER_TITLE + " TEXT," +
                        KEY_OTHER_CUSTOM_1 + " TEXT," +
                        KEY_OTHER_CUSTOM_2 + " TEXT," +
                        KEY_OTHER_CUSTOM_3 + " TEXT," +
                        KEY_OTHER_CUSTOM_4 + " TEXT," +
                        KEY_OTHER_CUSTOM_5 + " TEXT," +
                        KEY_OTHER_CUSTOM_6 + " TEXT," +
                        KEY_OTHER_CUSTOM_7 + " TEXT" + ")"
            )
            // Uses the same column names as the live note table and adds a recycle date. Its own
            // AUTOINCREMENT id means a recycled note gets a new id, unrelated to the id it had in
            // the live table.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $RECYCLE_NOTE_TABLE_NAME(" + RECYCLE_NOTE_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RECYCLE_NOTE_KEY_TITLE + " TEXT," +
                        RECYCLE_NOTE_KEY_DATA + " TEXT," +
                        RECYCLE_NOTE_KEY_DATE + " TEXT," +
                        RECYCLE_NOTE_KEY_RECYCLE_DATE + " TEXT" + ")"
            )
            // Mirrors the contact columns and adds a recycle date. Removing a contact in
            // removeItem inserts here without an id, so SQLite assigns a fresh one.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $RECYCLE_CONTACT_TABLE_NAME(" + RECYCLE_CONTACT_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RECYCLE_CONTACT_KEY_NAME + " TEXT," +
                        RECYCLE_CONTACT_KEY_NUMBER + " TEXT," +
                        RECYCLE_CONTACT_KEY_RECYCLE_DATE + " TEXT" + ")"
            )
            // Mirrors the card table column by column, including the INTEGER number, PIN and CVV,
            // and adds a TEXT recycle date at the end.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $RECYCLE_TABLE_CARD(" + RECYCLE_KEY_CARD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RECYCLE_KEY_CARD_CONTACT_NAME + " TEXT,"
                        + RECYCLE_KEY_CARD_CONTACT_TYPE + " TEXT," + RECYCLE_KEY_CARD_CONTACT_NUMBER + " INTEGER," +
                        RECYCLE_KEY_CARD_CONTACT_CARD_HOLDER_NAME + " TEXT," + RECYCLE_KEY_CARD_CONTACT_CARD_EXPIRE_DATE + " TEXT," + RECYCLE_KEY_CARD_CONTACT_CARD_PIN + " INTEGER,"
                        + RECYCLE_KEY_CARD_CONTACT_CARD_CVV + " INTEGER," + RECYCLE_KEY_CARD_RECYCLE_DATE + " TEXT" + ")"
            )
            // Mirrors all twelve bank columns by name and adds the recycle date, so
            // removeRecordWithRecycle can insert here with the same keys it uses for the live
            // table.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $RECYCLE_BANK_TABLE_NAME(" +
                        RECYCLE_KEY_BANK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RECYCLE_KEY_BANK_NAME + " TEXT," +
                        RECYCLE_KEY_BANK_AC_NUMBER + " TEXT," +
                        RECYCLE_KEY_BANK_AC_HOLDER_NAME + " TEXT," +
                        RECYCLE_KEY_BANK_AC_TYPE + " TEXT," +
                        RECYCLE_KEY_BANK_AC_IFSC_CODE + " TEXT," +
                        RECYCLE_KEY_BANK_AC_SWIFT_CODE + " TEXT," +
                        RECYCLE_KEY_BANK_AC_EMAIL + " TEXT," +
                        RECYCLE_KEY_BANK_AC_USERID + " TEXT," +
                        RECYCLE_KEY_BANK_AC_LOGIN_PASSWORD + " TEXT," +
                        RECYCLE_KEY_BANK_AC_TRANSACTION_PASSWORD + " TEXT," +
                        RECYCLE_KEY_BANK_AC_WEBSITE + " TEXT," +
                        RECYCLE_KEY_BANK_RECYCLE_DATE + " TEXT" + ")"
            )
            // Mirrors the social table and adds Social_Recycle_Date, which is read only when
            // getItemsByCategory is asked for recycled rows.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $RECYCLE_SOCIAL_TABLE_NAME(" +
                        RECYCLE_KEY_SOCIAL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RECYCLE_KEY_SOCIAL_AC_TYPE + " TEXT," +
                        RECYCLE_KEY_SOCIAL_AC_NAME + " TEXT," +
                        RECYCLE_KEY_SOCIAL_AC_EMAIL_USERID + " TEXT," +
                        RECYCLE_KEY_SOCIAL_AC_PASSWORD + " TEXT," +
                        RECYCLE_KEY_SOCIAL_RECYCLE_DATE + " TEXT" + ")"
            )
            // Mirrors the email table and adds Email_Recycle_Date.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $RECYCLE_EMAIL_TABLE_NAME(" +
                        RECYCLE_KEY_EMAIL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RECYCLE_KEY_EMAIL_NAME + " TEXT," +
                        RECYCLE_KEY_EMAIL_ADDRESS + " TEXT," +
                        RECYCLE_KEY_EMAIL_PASSWORD + " TEXT," +
                        RECYCLE_KEY_EMAIL_RECYCLE_DATE + " TEXT" + ")"
            )
            // Mirrors the seven-slot other table and adds Other_Recycle_Date.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $RECYCLE_OTHER_TABLE_NAME(" +
                        RECYCLE_KEY_OTHER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        RECYCLE_KEY_OTHER_TITLE + " TEXT," +
                        RECYCLE_KEY_OTHER_CUSTOM_1 + " TEXT," +
                        RECYCLE_KEY_OTHER_CUSTOM_2 + " TEXT," +
                        RECYCLE_KEY_OTHER_CUSTOM_3 + " TEXT," +
                        RECYCLE_KEY_OTHER_CUSTOM_4 + " TEXT," +
                        RECYCLE_KEY_OTHER_CUSTOM_5 + " TEXT," +
                        RECYCLE_KEY_OTHER_CUSTOM_6 + " TEXT," +
                        RECYCLE_KEY_OTHER_CUSTOM_7 + " TEXT," +
                        RECYCLE_KEY_OTHER_RECYCLE_DATE + " TEXT" + ")"
            )
            // Bookmarks have no recycle table: removeItem deletes them outright. The image is
            // stored as TEXT.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $BOOKMARK_TABLE_NAME(" +
                        BOOKMARK_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        BOOKMARK_NAME + " TEXT," +
                        BOOKMARK_URL + " TEXT," +
                        BOOKMARK_IMAGE + " TEXT)"
            )
            // History rows carry a TEXT date, stored as the caller formats it. Like bookmarks,
            // history has no recycle table.
            execSQL(
                "CREATE TABLE IF NOT EXISTS $HISTORY_TABLE_NAME(" +
                        HISTORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        HISTORY_NAME + " TEXT," +
                        HISTORY_URL + " TEXT," +
                        HISTORY_IMAGE + " TEXT," +
                        HISTORY_DATE + " TEXT)"
            )
        }
    }

    /**
     * Called only for an existing database whose stored version is lower than DATABASE_VERSION. It
     * alters the file table alone and does not run onCreate, so any table absent from the older
     * database is not created here.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // A null database means nothing is altered, and the helper still records the new version.
        if (database != null) {
            try {
                // Adds the duration column with default 0 to databases made before it existed, so
                // their rows then read 0. The statement runs on every upgrade, whatever oldVersion
                // is.
                database.execSQL("ALTER TABLE $FILE_CONTENT_TABLE ADD COLUMN $KEY_FILE_DURATION INTEGER DEFAULT 0")
            } catch (e: SQLiteException) {
                // the column is already present
            }
        }

    }

    /**
     * Reads one whole table chosen by a TYPE_* code into a list of models, newest id first. Notes,
     * history, contacts and bookmarks are handled, and any other code, TYPE_CARD included, returns
     * an empty list. The database stays open after a handled type and is closed only in the else
     * branch.
     */
    fun getItemsByType(type: Int): ArrayList<ModelClass> {
        val list: ArrayList<ModelClass> = ArrayList()
        // readableDatabase reopens the helper's database if an earlier method closed it, so the
        // open check below normally passes.
        val db = readableDatabase
        if (db != null && db.isOpen) {
            when (type) {
                TYPE_NOTE -> {
                    // Passing null for columns selects every column. Ordering by id DESC means ids
                    // 1, 2 and 3 come back as 3, 2, 1, so the last note inserted is first in the
                    // list.
                    val cursor = db.query(NOTE_TABLE_NAME, null, null, null, null, null, NOTE_KEY_ID + " DESC")
                    // moveToFirst returns false on an empty table, so the loop is skipped and the
                    // list stays empty.
                    if (cursor.moveToFirst()) {
                        do {
                            val note = ModelClass.ModelNote()
                            note.id = cursor.getInt(cursor.getColumnIndex(NOTE_KEY_ID))
                            note.title = cursor.getString(cursor.getColumnIndex(NOTE_KEY_TITLE))
                            note.note = cursor.getString(cursor.getColumnIndex(NOTE_KEY_DATA))
                            note.date = cursor.getString(cursor.getColumnIndex(NOTE_KEY_DATE))
                            list.add(note)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }

                // History uses the same newest-first order as the other branches, by the
                // AUTOINCREMENT id rather than by the stored date text.
                TYPE_URL_HISTORY -> {
                    val cursor = db.query(HISTORY_TABLE_NAME, null, null, null, null, null, HISTORY_ID + " DESC")
                    if (cursor.moveToFirst()) {
                        do {
                            val history = ModelClass.ModelHistory()
                            history.id = cursor.getInt(cursor.getColumnIndex(HISTORY_ID))
                            history.name = cursor.getString(cursor.getColumnIndex(HISTORY_NAME))
                            history.url = cursor.getString(cursor.getColumnIndex(HISTORY_URL))
                            history.image = cursor.getString(cursor.getColumnIndex(HISTORY_IMAGE))
                            history.date = cursor.getString(cursor.getColumnIndex(HISTORY_DATE))
                            list.add(history)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }

                // Contacts are read in the same newest-first order. The number comes back as the
                // exact TEXT that was stored.
                TYPE_CONTACT -> {
                    val cursor =
                        db.query(CONTACT_TABLE_NAME, null, null, null, null, null, CONTACT_KEY_ID + " DESC")
                    if (cursor.moveToFirst()) {
                        do {
                            val contact = ModelClass.ModelContact()
                            contact.id = cursor.getInt(cursor.getColumnIndex(CONTACT_KEY_ID))
                            contact.name = cursor.getString(cursor.getColumnIndex(CONTACT_KEY_NAME))
                            contact.number = cursor.getString(cursor.getColumnIndex(CONTACT_KEY_NUMBER))
                            list.add(contact)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }

                // The bookmarks property below and the Int code TYPE_BOOKMARK both reach this
                // branch.
                TYPE_BOOKMARK -> {
                    val cursor =
                        db.query(BOOKMARK_TABLE_NAME, null, null, null, null, null, BOOKMARK_ID + " DESC")
                    if (cursor.moveToFirst()) {
                        do {
                            val bookmark = ModelClass.ModelBookmark()
                            bookmark.id = cursor.getInt(cursor.getColumnIndex(BOOKMARK_ID))
                            bookmark.name = cursor.getString(cursor.getColumnIndex(BOOKMARK_NAME))
                            bookmark.url = cursor.getString(cursor.getColumnIndex(BOOKMARK_URL))
                            bookmark.image = cursor.getString(cursor.getColumnIndex(BOOKMARK_IMAGE))
                            list.add(bookmark)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }

                else -> db.close()
            }
        }
        // The list is never null. When the database cannot be opened it is empty.
        return list
    }

    /**
     * Marks the file row that matches both id and type with a recycle path, a new path and a
     * recycle date. It returns false only when either database handle is missing or closed, and
     * returns true otherwise, even when no row matched.
     */
    fun moveFileToRecycle(type: Int, id: Int, newPath: String?, recyclePath: String?, date: String?): Boolean {
        val writableDatabase: SQLiteDatabase? = writableDatabase
        val readableDatabase: SQLiteDatabase? = readableDatabase
        if (writableDatabase == null || !writableDatabase.isOpen || readableDatabase == null || !readableDatabase.isOpen) {
            return false
        }
        val contentValues = ContentValues()
        contentValues.put(KEY_FILE_RECYCLE_PATH, recyclePath)
        contentValues.put(KEY_FILE_NEW_PATH, newPath)
        contentValues.put(KEY_FILE_RECYCLE_DATE, date)
        // Both conditions must hold, so id 7 with type 1 changes only the row whose id is 7 and
        // whose content type is 1. The update leaves the directory flag and the names as they are.
        writableDatabase.update(
            FILE_CONTENT_TABLE,
            contentValues, "$KEY_FILE_ID=? AND $KEY_FILE_CONTENT_TYPE=?",
            arrayOf(id.toString(), type.toString())
        )

        val cursor: Cursor = readableDatabase.rawQuery(
            "SELECT * FROM $FILE_CONTENT_TABLE WHERE $KEY_FILE_CONTENT_TYPE=?" +
                    " AND $KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME=?",
            arrayOf(id.toString(), type.toString())
        )
        val media = ModelMedia()
        while (cursor.moveToNext()) {
            media.id = cursor.getInt(cursor.getColumnIndex(KEY_FILE_ID))
            media.contentType = cursor.getInt(cursor.getColumnIndex(KEY_FILE_CONTENT_TYPE))
            media.isDirectory = cursor.getInt(cursor.getColumnIndex(KEY_FILE_IS_DIRECTORY))
            media.oldPath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_OLD_PATH)))
            media.oldFileName = (cursor.getString(cursor.getColumnIndex(KEY_FILE_OLD_NAME)))
            media.newPath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_NEW_PATH)))
            media.newFileName = (cursor.getString(cursor.getColumnIndex(KEY_FILE_NEW_NAME)))
            media.childFolderShowName =
                (cursor.getString(cursor.getColumnIndex(KEY_FILE_CHILD_FOLDER_SHOW_NAME)))
            media.childFolderEncryptName =
                (cursor.getString(cursor.getColumnIndex(KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME)))
            media.duration = cursor.getLong(cursor.getColumnIndex(KEY_FILE_DURATION))
            media.recyclepath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_RECYCLE_PATH)))
            media.date = (cursor.getString(cursor.getColumnIndex(KEY_FILE_RECYCLE_DATE)))
        }
        // Closes the shared handle before reporting success, so the next call on this helper
        // reopens the database.
        writableDatabase.close()
        return true
    }

    /**
     * Reads one recycle table into models that carry their recycle date. The ids come from the
     * recycle table itself, and removeItem with isRecycle true needs exactly those ids. Any code
     * other than the two handled ones returns an empty list.
     */
    fun getRecycledItems(type: Int): ArrayList<ModelClass> {
        val list: ArrayList<ModelClass> = ArrayList()

        val db = readableDatabase
        if (db != null && db.isOpen) {
            // the recycle bin uses its own codes: 2 for contacts, 3 for notes
            when (type) {
                // The SELECT has no ORDER BY, so SQLite does not promise an order for these rows,
                // unlike the newest-first live lists.
                2 -> {
                    val cursor = db.rawQuery(
                        "SELECT * FROM $RECYCLE_CONTACT_TABLE_NAME",
                        null
                    )
                    // The cursor is closed whether or not it held any rows.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                val contact = ModelClass.ModelContact()
                                contact.id = cursor.getInt(cursor.getColumnIndex(RECYCLE_CONTACT_KEY_ID))
                                contact.name = cursor.getString(cursor.getColumnIndex(RECYCLE_CONTACT_KEY_NAME))
                                contact.number = cursor.getString(cursor.getColumnIndex(RECYCLE_CONTACT_KEY_NUMBER))
                                contact.recycleDate =
                                    (cursor.getString(cursor.getColumnIndex(RECYCLE_CONTACT_KEY_RECYCLE_DATE)))
                                list.add(contact)
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    }
                }

                // Notes come back with their original date and with the date they were recycled,
                // taken from separate columns.
                3 -> {
                    val cursor =
                        db.rawQuery("SELECT * FROM $RECYCLE_NOTE_TABLE_NAME", null)
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                val note = ModelClass.ModelNote()
                                note.id = cursor.getInt(cursor.getColumnIndex(RECYCLE_NOTE_KEY_ID))
                                note.title = cursor.getString(cursor.getColumnIndex(RECYCLE_NOTE_KEY_TITLE))
                                note.date = cursor.getString(cursor.getColumnIndex(RECYCLE_NOTE_KEY_DATE))
                                note.note = cursor.getString(cursor.getColumnIndex(RECYCLE_NOTE_KEY_DATA))
                                note.recycleDate =
                                    (cursor.getString(cursor.getColumnIndex(RECYCLE_NOTE_KEY_RECYCLE_DATE)))
                                list.add(note)
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    }
                }
            }
            // The database is closed after every code, including codes with no branch.
            db.close()
        }

        return list
    }

    /**
     * Checks sqlite_master for a table with exactly the file table's name, passing the name as a
     * bound argument. The cursor is closed, but the database is left open.
     */
    fun hasFileTable(): Boolean {
        val cursor = readableDatabase.rawQuery(
            "SELECT name FROM sqlite_master WHERE type='table' AND name=?",
            arrayOf(FILE_CONTENT_TABLE)
        )
        val isFileTableExists: Boolean
        if (cursor.count > -1) {
            // A table name is unique in sqlite_master, so the count is 0 or 1, and the result is
            // true only for 1.
            isFileTableExists = cursor.count > 0
            cursor.close()
        } else
            isFileTableExists = false
        return isFileTableExists
    }

    /**
     * Inserts one new row for notes, history, contacts or bookmarks, letting SQLite assign the id,
     * so any id on the model is ignored. Casting mc throws ClassCastException when the model does
     * not match the type code. For other codes nothing is inserted, but the database is still
     * closed and a backup is still launched.
     */
    fun insertRecord(type: Int, mc: ModelClass) {
        val db = writableDatabase
        if (db != null && db.isOpen) {

            // One ContentValues is filled per call. Keys left out, such as the id, take the column
            // default or an AUTOINCREMENT value.
            val values = ContentValues()
            when (type) {
                TYPE_NOTE -> {
                    val modelNote = mc as ModelNote
                    values.put(NOTE_KEY_TITLE, modelNote.title)
                    values.put(NOTE_KEY_DATA, modelNote.note)
                    values.put(NOTE_KEY_DATE, modelNote.date)
                    // SQLiteDatabase.insert returns -1 on failure rather than throwing. That value
                    // is ignored here, so the caller cannot tell whether the row was written.
                    db.insert(NOTE_TABLE_NAME, null, values)
                }

                TYPE_URL_HISTORY -> {
                    val modelHistory = mc as ModelHistory
                    values.put(HISTORY_NAME, modelHistory.name)
                    values.put(HISTORY_URL, modelHistory.url)
                    values.put(HISTORY_IMAGE, modelHistory.image)
                    values.put(HISTORY_DATE, modelHistory.date)
                    db.insert(HISTORY_TABLE_NAME, null, values)
                }

                TYPE_CONTACT -> {
                    val modelContact = mc as ModelContact
                    values.put(CONTACT_KEY_NAME, modelContact.name)
                    values.put(CONTACT_KEY_NUMBER, modelContact.number)
                    db.insert(CONTACT_TABLE_NAME, null, values)
                }

                TYPE_BOOKMARK -> {
                    val modelBookmark = mc as ModelBookmark
                    values.put(BOOKMARK_NAME, modelBookmark.name)
                    values.put(BOOKMARK_URL, modelBookmark.url)
                    values.put(BOOKMARK_IMAGE, modelBookmark.image)
                    db.insert(BOOKMARK_TABLE_NAME, null, values)
                }
            }
            // Closing here means the next read through this helper opens the database again.
            db.close()

            // Starts VaultDatabaseBackup, cast to a suspend block, in a new IO-dispatcher scope
            // without waiting for it. The caller returns while the backup may still be running,
            // and its result is not observed.
            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(appContext, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Inserts one category record. The category string is matched exactly against the private
     * constants, so passing "CREDIT_DEBIT_CARD" selects cards, while any other text inserts
     * nothing but still closes the database and launches a backup. A model of the wrong class
     * throws ClassCastException before anything is written.
     */
    fun insertCategoryRecord(category: String, mc: ModelClass) {
        val db = writableDatabase
        if (db != null && db.isOpen) {

            val values = ContentValues()
            when (category) {

                CREDIT_DEBIT_CARD -> {
                    val modelCard = mc as ModelCard
                    values.put(KEY_CARD_CONTACT_NAME, modelCard.cardBankName)
                    values.put(KEY_CARD_CONTACT_TYPE, modelCard.cardType)
                    values.put(KEY_CARD_CONTACT_NUMBER, modelCard.cardNumber)
                    values.put(KEY_CARD_CONTACT_CARD_HOLDER_NAME, modelCard.cardHolder)
                    values.put(KEY_CARD_CONTACT_CARD_EXPIRE_DATE, modelCard.cardExpiry)
                    values.put(KEY_CARD_CONTACT_CARD_PIN, modelCard.cardPin)
                    values.put(KEY_CARD_CONTACT_CARD_CVV, modelCard.cardCvv)
                    // Cards use insertOrThrow, so a failed insert raises SQLException and skips
                    // the close and backup below. The other categories use insert, which only
                    // returns -1.
                    db.insertOrThrow(TABLE_CARD, null, values)
                }

                BANK_DETAIL -> {
                    val modelBank = mc as ModelBank
                    values.put(KEY_BANK_NAME, modelBank.acBankName)
                    values.put(KEY_BANK_AC_NUMBER, modelBank.acNumber)
                    values.put(KEY_BANK_AC_HOLDER_NAME, modelBank.acHolderName)
                    values.put(KEY_BANK_AC_TYPE, modelBank.acType)
                    values.put(KEY_BANK_AC_IFSC_CODE, modelBank.acIFSCCode)
                    values.put(KEY_BANK_AC_SWIFT_CODE, modelBank.acSwiftCode)
                    values.put(KEY_BANK_AC_EMAIL, modelBank.acEmail)
                    values.put(KEY_BANK_AC_USERID, modelBank.acUserId)
                    values.put(KEY_BANK_AC_LOGIN_PASSWORD, modelBank.acLoginPass)
                    values.put(KEY_BANK_AC_TRANSACTION_PASSWORD, modelBank.acTransactPass)
                    values.put(KEY_BANK_AC_WEBSITE, modelBank.bankWebsite)
                    // The bank row's id comes from AUTOINCREMENT, and the model's bankId is not
                    // written.
                    db.insert(BANK_TABLE_NAME, null, values)
                }

                SOCIAL_MEDIA -> {
                    val modelSocial: ModelSocial = mc as ModelSocial
                    values.put(KEY_SOCIAL_AC_TYPE, modelSocial.acType)
                    values.put(KEY_SOCIAL_AC_NAME, modelSocial.acName)
                    values.put(KEY_SOCIAL_AC_EMAIL_USERID, modelSocial.acEmailUserId)
                    values.put(KEY_SOCIAL_AC_PASSWORD, modelSocial.acPass)
                    db.insert(SOCIAL_TABLE_NAME, null, values)
                }

                EMAIL_ID_PASSWORD -> {
                    val modelEmail: ModelEmail = mc as ModelEmail
                    values.put(KEY_EMAIL_NAME, modelEmail.name)
                    values.put(KEY_EMAIL_ADDRESS, modelEmail.email)
                    values.put(KEY_EMAIL_PASSWORD, modelEmail.password)
                    db.insert(EMAIL_TABLE_NAME, null, values)
                }

                OTHER -> {
                    val modelOther: ModelOther = mc as ModelOther
                    values.put(KEY_OTHER_TITLE, modelOther.otherTitle)
                    values.put(KEY_OTHER_CUSTOM_1, modelOther.other1)
                    values.put(KEY_OTHER_CUSTOM_2, modelOther.other2)
                    values.put(KEY_OTHER_CUSTOM_3, modelOther.other3)
                    values.put(KEY_OTHER_CUSTOM_4, modelOther.other4)
                    values.put(KEY_OTHER_CUSTOM_5, modelOther.other5)
                    values.put(KEY_OTHER_CUSTOM_6, modelOther.other6)
                    values.put(KEY_OTHER_CUSTOM_7, modelOther.other7)
                    db.insert(OTHER_TABLE_NAME, null, values)
                }
            }
            // The database is closed once after whichever branch ran, before the backup is
            // launched.
            db.close()

            // Same fire-and-forget backup launch as in insertRecord.
            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(appContext, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Returns the live or the recycled records of one category. Live tables are ordered newest id
     * first; recycle tables have no ORDER BY. Each handled category closes the database
     * afterwards. An unknown or null category returns an empty list and leaves the database open.
     */
    fun getItemsByCategory(category: String?, isRecycle: Boolean): ArrayList<ModelClass> {
        val list: ArrayList<ModelClass> = ArrayList()

        val db = readableDatabase
        if (db != null && db.isOpen) {
            when (category) {
                CREDIT_DEBIT_CARD -> {
                    // The recycle and live card tables share column names, so the single reader
                    // loop below works on either cursor.
                    var cursor = if (isRecycle)
                        db.rawQuery("SELECT * FROM $RECYCLE_TABLE_CARD", null)
                    else
                        db.query(TABLE_CARD, null, null, null, null, null, KEY_CARD_ID + " DESC")

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                val card = ModelCard()
                                // KEY_CARD_ID and RECYCLE_KEY_CARD_ID are the same string,
                                // CardContent_Id, so on a recycle cursor this reads the recycle
                                // row's own id, which is the id removeRecordWithRecycle needs for
                                // a permanent delete.
                                card.id = cursor.getInt(cursor.getColumnIndex(KEY_CARD_ID))
                                card.cardBankName =
                                    cursor.getString(cursor.getColumnIndex(KEY_CARD_CONTACT_NAME))
                                card.cardType =
                                    cursor.getString(cursor.getColumnIndex(KEY_CARD_CONTACT_TYPE))
                                card.cardNumber =
                                    cursor.getLong(cursor.getColumnIndex(KEY_CARD_CONTACT_NUMBER))
                                card.cardHolder =
                                    cursor.getString(cursor.getColumnIndex(KEY_CARD_CONTACT_CARD_HOLDER_NAME))
                                card.cardExpiry =
                                    cursor.getString(cursor.getColumnIndex(KEY_CARD_CONTACT_CARD_EXPIRE_DATE))
                                // PIN and CVV are read as Int and then widened to Long to fit the
                                // model's Long fields.
                                card.cardPin =
                                    cursor.getInt(cursor.getColumnIndex(KEY_CARD_CONTACT_CARD_PIN)).toLong()
                                card.cardCvv =
                                    cursor.getInt(cursor.getColumnIndex(KEY_CARD_CONTACT_CARD_CVV)).toLong()
                                // The recycle-date column exists only in the recycle table. On a
                                // live cursor, getColumnIndex would return -1 and getString(-1)
                                // would throw, so this read is guarded by the flag.
                                if (isRecycle) {
                                    card.recycleDate =
                                        (cursor.getString(cursor.getColumnIndex(RECYCLE_KEY_CARD_RECYCLE_DATE)))
                                }
                                list.add(card)
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    }
                    // Closing happens per branch, so a category with no branch never reaches a
                    // close.
                    db.close()
                }

                // Bank rows are read the same way as cards, with the id stored in bankId rather
                // than id.
                BANK_DETAIL -> {
                    val cursor = if (isRecycle) {
                        db.rawQuery("SELECT * FROM $RECYCLE_BANK_TABLE_NAME", null)
                    } else {
                        db.query(BANK_TABLE_NAME, null, null, null, null, null, KEY_BANK_ID + " DESC")
                    }

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                val bank = ModelBank()
                                bank.bankId = cursor.getInt(cursor.getColumnIndex(KEY_BANK_ID))
                                bank.acBankName =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_NAME))
                                bank.acNumber =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_NUMBER))
                                bank.acHolderName =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_HOLDER_NAME))
                                bank.acType =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_TYPE))
                                bank.acIFSCCode =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_IFSC_CODE))
                                bank.acSwiftCode =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_SWIFT_CODE))
                                bank.acEmail =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_EMAIL))
                                bank.acUserId =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_USERID))
                                bank.acLoginPass =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_LOGIN_PASSWORD))
                                bank.acTransactPass =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_TRANSACTION_PASSWORD))
                                bank.bankWebsite =
                                    cursor.getString(cursor.getColumnIndex(KEY_BANK_AC_WEBSITE))
                                // The guard keeps this read away from live cursors, which have no
                                // Bank_Recycle_Date column.
                                if (isRecycle) {
                                    bank.recycleDate =
                                        (cursor.getString(cursor.getColumnIndex(RECYCLE_KEY_BANK_RECYCLE_DATE)))
                                }
                                list.add(bank)
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    }
                    db.close()
                }

                // Here moveToFirst is part of the null check, so an empty result skips both the
                // loop and the cursor close that sits inside this block.
                SOCIAL_MEDIA -> {
                    val cursor = if (isRecycle)
                        db.rawQuery("SELECT * FROM $RECYCLE_SOCIAL_TABLE_NAME", null)
                    else
                        db.query(SOCIAL_TABLE_NAME, null, null, null, null, null, KEY_SOCIAL_ID + " DESC")
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            val social = ModelSocial()
                            social.id = cursor.getInt(cursor.getColumnIndex(KEY_SOCIAL_ID))
                            social.acType =
                                cursor.getString(cursor.getColumnIndex(KEY_SOCIAL_AC_TYPE))
                            social.acName =
                                cursor.getString(cursor.getColumnIndex(KEY_SOCIAL_AC_NAME))
                            social.acEmailUserId =
                                cursor.getString(cursor.getColumnIndex(KEY_SOCIAL_AC_EMAIL_USERID))
                            social.acPass =
                                cursor.getString(cursor.getColumnIndex(KEY_SOCIAL_AC_PASSWORD))
                            // This if has no braces and controls only the recycleDate assignment;
                            // list.add runs for every row.
                            if (isRecycle)
                                social.recycleDate =
                                    (cursor.getString(cursor.getColumnIndex(RECYCLE_KEY_SOCIAL_RECYCLE_DATE)))
                            list.add(social)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                    db.close()
                }

                // The email branch, like cards and banks, closes the cursor even when it holds no
                // rows.
                EMAIL_ID_PASSWORD -> {
                    val cursor = if (isRecycle)
                        db.rawQuery("SELECT * FROM $RECYCLE_EMAIL_TABLE_NAME", null)
                    else
                        db.query(EMAIL_TABLE_NAME, null, null, null, null, null, KEY_EMAIL_ID + " DESC")
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                val email = ModelEmail()
                                email.id = cursor.getInt(cursor.getColumnIndex(KEY_EMAIL_ID))
                                email.name =
                                    cursor.getString(cursor.getColumnIndex(KEY_EMAIL_NAME))
                                email.email =
                                    cursor.getString(cursor.getColumnIndex(KEY_EMAIL_ADDRESS))
                                email.password =
                                    cursor.getString(cursor.getColumnIndex(KEY_EMAIL_PASSWORD))
                                if (isRecycle)
                                    email.recycleDate =
                                        (cursor.getString(cursor.getColumnIndex(RECYCLE_KEY_EMAIL_RECYCLE_DATE)))
                                list.add(email)
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    }

                    db.close()
                }

                // The seven custom slots are read back in the same order they were inserted.
                OTHER -> {
                    val cursor = if (isRecycle)
                        db.rawQuery("SELECT * FROM $RECYCLE_OTHER_TABLE_NAME", null)
                    else
                        db.query(OTHER_TABLE_NAME, null, null, null, null, null, KEY_OTHER_ID + " DESC")
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            val other = ModelOther()
                            other.id = cursor.getInt(cursor.getColumnIndex(KEY_OTHER_ID))
                            other.otherTitle =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_TITLE))
                            other.other1 =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_CUSTOM_1))
                            other.other2 =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_CUSTOM_2))
                            other.other3 =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_CUSTOM_3))
                            other.other4 =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_CUSTOM_4))
                            other.other5 =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_CUSTOM_5))
                            other.other6 =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_CUSTOM_6))
                            other.other7 =
                                cursor.getString(cursor.getColumnIndex(KEY_OTHER_CUSTOM_7))
                            if (isRecycle)
                                other.recycleDate =
                                    (cursor.getString(cursor.getColumnIndex(RECYCLE_KEY_OTHER_RECYCLE_DATE)))
                            list.add(other)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                    db.close()
                }
            }
        }
        // The list contains only the model class of the requested category and is empty when
        // nothing matched.
        return list
    }

    /**
     * Overwrites the editable columns of an existing note, contact or bookmark, found by the
     * model's id. The id itself is never changed. History and card codes are not handled: nothing
     * is updated, but the database is still closed and a backup is still launched.
     */
    fun updateRecord(type: Int, mc: ModelClass) {
        val db = writableDatabase
        if (db != null && db.isOpen) {

            val values = ContentValues()
            when (type) {
                TYPE_NOTE -> {
                    val modelNote: ModelNote = mc as ModelNote
                    values.put(NOTE_KEY_TITLE, modelNote.title)
                    values.put(NOTE_KEY_DATA, modelNote.note)
                    values.put(NOTE_KEY_DATE, modelNote.date)
                    // The note's id goes in as a bound argument, so an id matching no row updates
                    // nothing and raises no error.
                    arrayOf(modelNote.id.toString()).also {
                        db.update(
                            NOTE_TABLE_NAME,
                            values,
                            "$NOTE_KEY_ID = ?",
                            it
                        )
                    }
                }

                // Only the name and number change; the contact keeps its id and its place in the
                // newest-first order.
                TYPE_CONTACT -> {
                    val modelContact: ModelContact = mc as ModelContact
                    values.put(CONTACT_KEY_NAME, modelContact.name)
                    values.put(CONTACT_KEY_NUMBER, modelContact.number)
                    arrayOf(modelContact.id.toString()).also {
                        db.update(
                            CONTACT_TABLE_NAME,
                            values,
                            "$CONTACT_KEY_ID = ?",
                            it
                        )
                    }
                }

                TYPE_BOOKMARK -> {
                    val modelBookmark: ModelBookmark = mc as ModelBookmark
                    values.put(BOOKMARK_NAME, modelBookmark.name)
                    values.put(BOOKMARK_URL, modelBookmark.url)
                    values.put(BOOKMARK_IMAGE, modelBookmark.image)
                    // The bookmark id is written directly into the WHERE text instead of being
                    // bound. This works because the id is an Int, so for id 12 the clause is
                    // BookMarkContent_Id=12.
                    db.update(BOOKMARK_TABLE_NAME, values, "$BOOKMARK_ID=" + modelBookmark.id, null)
                }
            }
            // The database is closed before the backup starts, matching insertRecord.
            db.close()

            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(appContext, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * With isRecycle false, a note or contact is copied into its recycle table and then deleted
     * from the live table, while history and bookmarks are deleted outright. With isRecycle true,
     * a note or contact is deleted for good from its recycle table. Any other model changes
     * nothing but still triggers close and backup.
     */
    fun removeItem(mc: ModelClass, isRecycle: Boolean) {
        val db = writableDatabase
        if (db != null && db.isOpen) {
            if (!isRecycle) {
                if (mc is ModelNote) {
                    val values = ContentValues()
                    values.put(RECYCLE_NOTE_KEY_TITLE, mc.title)
                    values.put(RECYCLE_NOTE_KEY_DATA, mc.note)
                    values.put(RECYCLE_NOTE_KEY_DATE, mc.date)
                    values.put(RECYCLE_NOTE_KEY_RECYCLE_DATE, mc.recycleDate)
                    // The copy keeps the title, text and original date. It takes its recycle date
                    // from the model, so the caller must set mc.recycleDate first or the column
                    // stays NULL, and SQLite gives the copy a new id.
                    db.insert(RECYCLE_NOTE_TABLE_NAME, null, values)

                    // The live row is deleted only after the copy has been inserted, by the note's
                    // live id.
                    arrayOf(mc.id.toString()).also {
                        db.delete(
                            NOTE_TABLE_NAME,
                            "$NOTE_KEY_ID = ?",
                            it
                        )
                    }
                } else if (mc is ModelContact) {
                    val values = ContentValues()
                    values.put(RECYCLE_CONTACT_KEY_NAME, mc.name)
                    values.put(RECYCLE_CONTACT_KEY_NUMBER, mc.number)
                    values.put(RECYCLE_CONTACT_KEY_RECYCLE_DATE, mc.recycleDate)
                    // The contact copy likewise gets a new recycle-table id and the
                    // caller-supplied recycleDate.
                    db.insert(RECYCLE_CONTACT_TABLE_NAME, null, values)

                    arrayOf(mc.id.toString()).also {
                        db.delete(
                            CONTACT_TABLE_NAME,
                            "$CONTACT_KEY_ID = ?",
                            it
                        )
                    }
                } else if (mc is ModelHistory) {
                    // writableDatabase returns the same open handle as db, so this delete runs on
                    // the connection closed at the end of the method.
                    writableDatabase.delete(HISTORY_TABLE_NAME, "$HISTORY_ID = ?", arrayOf(mc.id.toString()))
                } else if (mc is ModelBookmark) {
                    // Bookmarks, like history, are removed with no recycle copy, so they cannot be
                    // restored afterwards.
                    writableDatabase.delete(BOOKMARK_TABLE_NAME, "$BOOKMARK_ID = ?", arrayOf(mc.id.toString()))
                }
            } else {

                // Permanent removal. The id must be the recycle-table id from getRecycledItems,
                // because the live id is not kept in the recycle copy.
                if (mc is ModelNote) {
                    writableDatabase.delete(
                        RECYCLE_NOTE_TABLE_NAME,
                        "$RECYCLE_NOTE_KEY_ID = ?", arrayOf(mc.id.toString())
                    )
                } else if (mc is ModelContact) {
                    writableDatabase.delete(
                        RECYCLE_CONTACT_TABLE_NAME,
                        "$RECYCLE_CONTACT_KEY_ID = ?", arrayOf(mc.id.toString())
                    )
                }
            }
            // Closed on every path, after the delete or after nothing happened.
            db.close()

            // The backup is launched even when the model's class matched no branch.
            CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(appContext, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Adds a file or folder row from a ModelMedia, leaving the id to AUTOINCREMENT and the recycle
     * path and date as NULL. It returns true whenever the database was open, because insert's -1
     * failure result is not checked, and false only when it was closed.
     */
    fun insertMedia(modelMedia: ModelMedia): Boolean {
        val db = writableDatabase
        return if (db != null && db.isOpen) {

            val contentValues = ContentValues()
            contentValues.put(KEY_FILE_CONTENT_TYPE, modelMedia.contentType)
            contentValues.put(KEY_FILE_IS_DIRECTORY, modelMedia.isDirectory)
            contentValues.put(KEY_FILE_OLD_PATH, modelMedia.oldPath)
            contentValues.put(KEY_FILE_OLD_NAME, modelMedia.oldFileName)
            contentValues.put(KEY_FILE_NEW_PATH, modelMedia.newPath)
            contentValues.put(KEY_FILE_NEW_NAME, modelMedia.newFileName)
            // The duration is put explicitly, so the model's value replaces the column default of
            // 0.
            contentValues.put(KEY_FILE_DURATION, modelMedia.duration)
            contentValues.put(KEY_FILE_CHILD_FOLDER_SHOW_NAME, modelMedia.childFolderShowName)
            contentValues.put(KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME, modelMedia.childFolderEncryptName)
            // This goes through the writableDatabase property, which returns the same handle as db
            // and is closed on the next line.
            writableDatabase.insert(FILE_CONTENT_TABLE, null, contentValues)
            db.close()
            true
        } else {
            // Nothing is inserted in this case; the only trace is this log line.
            AndroidUtils.logInfo("db is close", "DATABASE")
            false
        }
    }

    /**
     * Runs a fresh query each time it is read, via getItemsByType, and keeps only ModelBookmark
     * entries in newest-first order. It returns an empty list when there are none.
     */
    val bookmarks: ArrayList<ModelClass>
        get() {
            val list = ArrayList<ModelClass>()
            // getItemsByType does not close the database after bookmarks, so the handle stays open
            // after this getter.
            val arrayList = getItemsByType(TYPE_BOOKMARK)
            if (arrayList.isNotEmpty()) {
                for (model in arrayList) {
                    if (model is ModelBookmark) {
                        model.let { list.add(it) }
                    }
                }
            }
            return list
        }

    /**
     * Returns true when at least one row of that content type carries this child-folder encrypt
     * name, whatever its directory flag. The cursor is closed, but the database is left open.
     */
    fun hasFileWithEncryptName(type: Int, newName: String?): Boolean {
        val db = readableDatabase
        if (db == null || !db.isOpen)
            return false
        var found = false
        val cursor = db.rawQuery(
            "SELECT * FROM $FILE_CONTENT_TABLE WHERE $KEY_FILE_CONTENT_TYPE=?" +
                    " AND $KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME=?",
            arrayOf(type.toString(), newName)
        )
        // The count is checked only on a cursor that is still open; a closed cursor leaves found
        // false.
        if (!cursor.isClosed) {
            if (cursor.count > 0) {
                found = true
            }
        }
        cursor.close()
        return found
    }

    /**
     * Returns true when a row of that content type has exactly this new file name. The database is
     * closed after a found or not-found answer, but not when the cursor is already closed.
     */
    fun hasFileWithNewName(type: Int, newName: String?): Boolean {
        val db = readableDatabase
        if (db == null || !db.isOpen)
            return false
        val cursor = db.rawQuery(
            "SELECT * FROM $FILE_CONTENT_TABLE WHERE $KEY_FILE_CONTENT_TYPE=?" +
                    " AND $KEY_FILE_NEW_NAME=?", arrayOf(type.toString(), newName)
        )
        if (db.isOpen) {
            if (cursor.isClosed)
                return false
            // Zero rows means the name is free for this type. The cursor and the database are both
            // released before returning false.
            if (cursor.count <= 0) {
                cursor.close()
                db.close()
                return false
            }
        }
        cursor.close()
        db.close()
        return true
    }

    /**
     * Matches on the original file name within one content type. A miss closes only the cursor; a
     * hit also closes the database.
     */
    fun hasFileWithOldName(type: Int, oldName: String?): Boolean {
        val db = readableDatabase
        if (db == null || !db.isOpen)
            return false
        val cursor = db.rawQuery(
            "SELECT * FROM $FILE_CONTENT_TABLE WHERE $KEY_FILE_CONTENT_TYPE=?" +
                    " AND $KEY_FILE_OLD_NAME=?", arrayOf(type.toString(), oldName)
        )
        if (db.isOpen) {
            if (cursor.count <= 0) {
                cursor.close()
                return false
            }
            cursor.close()
        }
        db.close()

        return true
    }

    /**
     * Like bookmarks, this queries again on every call and keeps only ModelHistory rows, newest id
     * first.
     */
    fun getHistory(): ArrayList<ModelClass> {
        val list = ArrayList<ModelClass>()
        val arrayList = getItemsByType(TYPE_URL_HISTORY)
        if (arrayList.isNotEmpty()) {
            for (model in arrayList) {
                if (model is ModelHistory) {
                    model.let { list.add(it) }
                }
            }
        }
        return list
    }

    /**
     * Returns every file row whose duration is 0, whether it is a file or a folder. It closes the
     * database through use, so later calls reopen it.
     */
    val filesWithoutDuration: ArrayList<ModelMedia>
        get() {
            val list = ArrayList<ModelMedia>()
            val columnsToReturn = arrayOf(
                KEY_FILE_ID, KEY_FILE_CONTENT_TYPE, KEY_FILE_IS_DIRECTORY,
                KEY_FILE_OLD_PATH, KEY_FILE_OLD_NAME, KEY_FILE_NEW_PATH, KEY_FILE_NEW_NAME,
                KEY_FILE_CHILD_FOLDER_SHOW_NAME, KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME, KEY_FILE_DURATION,
                KEY_FILE_RECYCLE_PATH, KEY_FILE_RECYCLE_DATE
            )
            val db = readableDatabase
            try {
                // use closes the database when the block ends, normally or through an exception.
                db?.use {
                    // Listing the columns keeps the query to these twelve, and the cursor is
                    // closed by its own use block.
                    db.query(FILE_CONTENT_TABLE, columnsToReturn, null, null, null, null, null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                try {
                                    val media = ModelMedia()
                                    media.id = cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FILE_ID))
                                    media.contentType =
                                        (cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FILE_CONTENT_TYPE)))
                                    media.isDirectory =
                                        (cursor.getInt(cursor.getColumnIndexOrThrow(KEY_FILE_IS_DIRECTORY)))
                                    media.oldPath =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_OLD_PATH)))
                                    media.oldFileName =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_OLD_NAME)))
                                    media.newPath =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_NEW_PATH)))
                                    media.newFileName =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_NEW_NAME)))
                                    media.childFolderShowName =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_CHILD_FOLDER_SHOW_NAME)))
                                    media.childFolderEncryptName =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME)))
                                    // A negative stored value becomes 0. For example, -5 turns
                                    // into 0 and the row is included, while 1200 stays 1200 and
                                    // the row is left out.
                                    media.duration =
                                        cursor.getLong(cursor.getColumnIndexOrThrow(KEY_FILE_DURATION))
                                            .takeIf { it > 0 } ?: 0
                                    media.recyclepath =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_RECYCLE_PATH)))
                                    media.date =
                                        (cursor.getString(cursor.getColumnIndexOrThrow(KEY_FILE_RECYCLE_DATE)))
                                    // Only rows still at 0 after that mapping are collected, so
                                    // once a duration above 0 is saved, the row stops appearing
                                    // here.
                                    if (media.duration == 0L) {
                                        list.add(media)
                                    }
                                } catch (ignored: Exception) {

                                }
                            } while (cursor.moveToNext())
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
            return list
        }

    /**
     * Moves one file row, matched by id and content type, to a new path and new child-folder
     * names. It returns false only when the database is not open, and true otherwise even if no
     * row matched.
     */
    fun updateFilePaths(type: Int, id: Int, newPath: String?, newShowName: String?, newEncryptName: String?): Boolean {
        val writableDatabase: SQLiteDatabase? = writableDatabase
        if (writableDatabase == null || !writableDatabase.isOpen)
            return false
        val contentValues = ContentValues()
        contentValues.put(KEY_FILE_NEW_PATH, newPath)
        // A null name is stored as an empty string, not NULL. For example, newEncryptName null
        // stores "", and a later lookup by encrypt name "" matches this row.
        contentValues.put(KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME, newEncryptName ?: "")
        contentValues.put(KEY_FILE_CHILD_FOLDER_SHOW_NAME, newShowName ?: "")
        writableDatabase.update(
            FILE_CONTENT_TABLE, contentValues, "$KEY_FILE_ID=?" +
                    " AND $KEY_FILE_CONTENT_TYPE=?", arrayOf(id.toString(), type.toString())
        )
        // Closing after the single update means the next query reopens the database.
        writableDatabase.close()
        return true
    }

    /**
     * Returns the first row of that content type with this child-folder encrypt name, whatever its
     * directory flag. If none matches, a freshly constructed ModelMedia comes back. Duration is
     * not read here, so the model keeps its default duration.
     */
    fun getFileByEncryptName(type: Int, fileEncryptName: String?): ModelMedia {
        val modelMedia = ModelMedia()
        val db = readableDatabase
        if (db != null && db.isOpen) {
            val cursor = db.rawQuery(
                "SELECT * FROM $FILE_CONTENT_TABLE WHERE $KEY_FILE_CONTENT_TYPE=?" +
                        " AND $KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME=?",
                arrayOf(type.toString(), fileEncryptName)
            )
            // Only the first matching row is used, even when several files share the encrypt name.
            if (cursor.moveToFirst()) {
                modelMedia.id = (cursor.getInt(cursor.getColumnIndex(KEY_FILE_ID)))
                modelMedia.contentType = (cursor.getInt(cursor.getColumnIndex(KEY_FILE_CONTENT_TYPE)))
                modelMedia.isDirectory = (cursor.getInt(cursor.getColumnIndex(KEY_FILE_IS_DIRECTORY)))
                modelMedia.oldPath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_OLD_PATH)))
                modelMedia.oldFileName = (cursor.getString(cursor.getColumnIndex(KEY_FILE_OLD_NAME)))
                modelMedia.newPath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_NEW_PATH)))
                modelMedia.newFileName = (cursor.getString(cursor.getColumnIndex(KEY_FILE_NEW_NAME)))
                modelMedia.childFolderShowName =
                    (cursor.getString(cursor.getColumnIndex(KEY_FILE_CHILD_FOLDER_SHOW_NAME)))
                modelMedia.childFolderEncryptName =
                    (cursor.getString(cursor.getColumnIndex(KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME)))
                modelMedia.recyclepath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_RECYCLE_PATH)))
                modelMedia.date = (cursor.getString(cursor.getColumnIndex(KEY_FILE_RECYCLE_DATE)))
            }
            // The cursor is closed, but the database is left open for the caller's next call.
            cursor.close()
        }
        return modelMedia
    }

    /**
     * Delegates with the default directory flag of 2, so it matches only rows stored with that
     * flag, and a row with flag 1 and the same new name is not returned.
     */
    fun getFileByNewName(type: Int, newName: String?): ModelMedia = getFileByName(type, KEY_FILE_NEW_NAME, newName)

    /** The same lookup as getFileByNewName, on the file's old (original) name. */
    fun getFileByOldName(type: Int, oldName: String?): ModelMedia = getFileByName(type, KEY_FILE_OLD_NAME, oldName)

    /**
     * The folder's own row (directory flag 1) with this encrypt name, not the rows of the files
     * moved into it.
     */
    fun getFolder(type: Int, encryptName: String?): ModelMedia =
        getFileByName(type, KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME, encryptName, 1)

    /**
     * True only when the returned model's flag equals 1. When no folder row matches, the result
     * depends on the default isDirectory of a new ModelMedia.
     */
    fun hasFolder(type: Int, encryptName: String?): Boolean = getFolder(type, encryptName).isDirectory == 1

    /**
     * Shared lookup for the name-based getters. The content type, directory flag and name are
     * bound as arguments, while nameColumn is placed directly into the SQL, which works because
     * this private method is called only with column-name constants from this class. Only the
     * first matching row is copied into the result.
     */
    private fun getFileByName(type: Int, nameColumn: String, name: String?, isDirectory: Int = 2): ModelMedia {
        val modelMedia = ModelMedia()
        val db = readableDatabase
        if (db != null && db.isOpen) {
            var cursor: Cursor? = null
            // For example, getFolder(1, "x") binds '1' for the content type, '1' for the directory
            // flag and 'x' for the encrypt-name column, so only a folder row of type 1 named x can
            // match.
            cursor = db.rawQuery(
                "SELECT * FROM $FILE_CONTENT_TABLE WHERE $KEY_FILE_CONTENT_TYPE=?" +
                        " AND $KEY_FILE_IS_DIRECTORY=?" +
                        " AND $nameColumn=?",
                arrayOf(type.toString(), isDirectory.toString(), name)
            )
            if (cursor != null) {
                if (!cursor.isClosed) {
                    // With no match, the ModelMedia created above is returned with its default
                    // field values.
                    if (cursor.moveToFirst()) {
                        modelMedia.id = (cursor.getInt(cursor.getColumnIndex(KEY_FILE_ID)))
                        modelMedia.contentType = (cursor.getInt(cursor.getColumnIndex(KEY_FILE_CONTENT_TYPE)))
                        modelMedia.isDirectory = (cursor.getInt(cursor.getColumnIndex(KEY_FILE_IS_DIRECTORY)))
                        modelMedia.oldPath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_OLD_PATH)))
                        modelMedia.oldFileName = (cursor.getString(cursor.getColumnIndex(KEY_FILE_OLD_NAME)))
                        modelMedia.newPath = (cursor.getString(cursor.getColumnIndex(KEY_FILE_NEW_PATH)))
                        modelMedia.newFileName = (cursor.getString(cursor.getColumnIndex(KEY_FILE_NEW_NAME)))
                        modelMedia.childFolderShowName =
                            (cursor.getString(cursor.getColumnIndex(KEY_FILE_CHILD_FOLDER_SHOW_NAME)))
                        modelMedia.childFolderEncryptName =
                            (cursor.getString(cursor.getColumnIndex(KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME)))
                        // Unlike getFileByEncryptName, this lookup fills in the stored duration.
                        modelMedia.duration =
                            cursor.getLong(cursor.getColumnIndex(KEY_FILE_DURATION))
                        modelMedia.recyclepath =
                            (cursor.getString(cursor.getColumnIndex(KEY_FILE_RECYCLE_PATH)))
                        modelMedia.date = (cursor.getString(cursor.getColumnIndex(KEY_FILE_RECYCLE_DATE)))
                    }
                }
                // The cursor is closed, and the database stays open.
                cursor.close()
            }
        }
        return modelMedia
    }

    /**
     * Handles delete for the five category models. With isRecycle false, it copies the record into
     * its recycle table with the model's recycleDate and then deletes the live row. With isRecycle
     * true, it deletes the recycle row for good. The backup is launched and the database closed
     * only if no exception escapes first.
     */
    fun removeRecordWithRecycle(modelClass: ModelClass, isRecycle: Boolean) {
        val writableDatabase: SQLiteDatabase? = writableDatabase
        if (writableDatabase == null || !writableDatabase.isOpen)
            return
        if (modelClass is ModelCard) {
            if (!isRecycle) {
                val contentValues = ContentValues()
                contentValues.put(KEY_CARD_CONTACT_NAME, modelClass.cardBankName)
                contentValues.put(KEY_CARD_CONTACT_TYPE, modelClass.cardType)
                contentValues.put(KEY_CARD_CONTACT_NUMBER, modelClass.cardNumber)
                contentValues.put(KEY_CARD_CONTACT_CARD_HOLDER_NAME, modelClass.cardHolder)
                contentValues.put(KEY_CARD_CONTACT_CARD_EXPIRE_DATE, modelClass.cardExpiry)
                contentValues.put(KEY_CARD_CONTACT_CARD_PIN, modelClass.cardPin)
                contentValues.put(KEY_CARD_CONTACT_CARD_CVV, modelClass.cardCvv)
                // The live KEY_CARD_* names are used for the recycle insert because the recycle
                // card table has the same column names, plus Card_Recycle_Date, which is put here.
                contentValues.put(RECYCLE_KEY_CARD_RECYCLE_DATE, modelClass.recycleDate)
                // A failed copy is swallowed, so the live card row below is deleted even when no
                // recycle copy was written.
                try {
                    writableDatabase.insertOrThrow(RECYCLE_TABLE_CARD, null, contentValues)
                } catch (ignored: Exception) {
                }
                writableDatabase.delete(
                    TABLE_CARD,
                    "$KEY_CARD_ID = ?", arrayOf(modelClass.id.toString())
                )
            } else {
                // The id is written into the WHERE text. KEY_CARD_ID is the same string as the
                // recycle table's id column, and the id must come from a recycled-card list.
                writableDatabase.delete(
                    RECYCLE_TABLE_CARD, KEY_CARD_ID + "=" +
                            modelClass.id, null
                )
            }

        } else if (modelClass is ModelBank) {
            // Bank records are matched by bankId, not id, in both the live and the recycle delete.
            if (!isRecycle) {
                val contentValues = ContentValues()
                contentValues.put(KEY_BANK_NAME, modelClass.acBankName)
                contentValues.put(KEY_BANK_AC_NUMBER, modelClass.acNumber)
                contentValues.put(KEY_BANK_AC_HOLDER_NAME, modelClass.acHolderName)
                contentValues.put(KEY_BANK_AC_TYPE, modelClass.acType)
                contentValues.put(KEY_BANK_AC_IFSC_CODE, modelClass.acIFSCCode)
                contentValues.put(KEY_BANK_AC_SWIFT_CODE, modelClass.acSwiftCode)
                contentValues.put(KEY_BANK_AC_EMAIL, modelClass.acEmail)
                contentValues.put(KEY_BANK_AC_USERID, modelClass.acUserId)
                contentValues.put(KEY_BANK_AC_LOGIN_PASSWORD, modelClass.acLoginPass)
                contentValues.put(KEY_BANK_AC_TRANSACTION_PASSWORD, modelClass.acTransactPass)
                contentValues.put(KEY_BANK_AC_WEBSITE, modelClass.bankWebsite)
                contentValues.put(RECYCLE_KEY_BANK_RECYCLE_DATE, modelClass.recycleDate)

                // As with cards, a failed recycle insert is ignored and the live bank row is still
                // removed.
                try {
                    writableDatabase.insertOrThrow(RECYCLE_BANK_TABLE_NAME, null, contentValues)
                } catch (ignored: Exception) {
                }

                writableDatabase.delete(
                    BANK_TABLE_NAME,
                    "$KEY_BANK_ID = ?", arrayOf(modelClass.bankId.toString())
                )
            } else {
                writableDatabase.delete(
                    RECYCLE_BANK_TABLE_NAME, KEY_BANK_ID + "=" +
                            modelClass.bankId, null
                )
            }
        } else if (modelClass is ModelSocial) {
            if (!isRecycle) {
                val contentValues = ContentValues()
                contentValues.put(KEY_SOCIAL_AC_TYPE, modelClass.acType)
                contentValues.put(KEY_SOCIAL_AC_NAME, modelClass.acName)
                contentValues.put(KEY_SOCIAL_AC_EMAIL_USERID, modelClass.acEmailUserId)
                contentValues.put(KEY_SOCIAL_AC_PASSWORD, modelClass.acPass)
                contentValues.put(RECYCLE_KEY_SOCIAL_RECYCLE_DATE, modelClass.recycleDate)
                // Here insertOrThrow is not caught, so a failed copy throws out of the method: the
                // live social row is kept, and the close and backup below do not run.
                writableDatabase.insertOrThrow(RECYCLE_SOCIAL_TABLE_NAME, null, contentValues)

                writableDatabase.delete(
                    SOCIAL_TABLE_NAME,
                    "$KEY_SOCIAL_ID = ?", arrayOf(modelClass.id.toString())
                )
            } else {
                writableDatabase.delete(
                    RECYCLE_SOCIAL_TABLE_NAME, KEY_SOCIAL_ID + "=" +
                            modelClass.id, null
                )
            }
        } else if (modelClass is ModelEmail) {
            if (!isRecycle) {
                val contentValues = ContentValues()
                contentValues.put(KEY_EMAIL_NAME, modelClass.name)
                contentValues.put(KEY_EMAIL_ADDRESS, modelClass.email)
                contentValues.put(KEY_EMAIL_PASSWORD, modelClass.password)
                contentValues.put(RECYCLE_KEY_EMAIL_RECYCLE_DATE, modelClass.recycleDate)
                // Same uncaught insertOrThrow as the social branch: a failed copy leaves the live
                // email row in place and skips close and backup.
                writableDatabase.insertOrThrow(RECYCLE_EMAIL_TABLE_NAME, null, contentValues)

                writableDatabase.delete(
                    EMAIL_TABLE_NAME,
                    "$KEY_EMAIL_ID = ?", arrayOf(modelClass.id.toString())
                )
            } else {
                writableDatabase.delete(
                    RECYCLE_EMAIL_TABLE_NAME, KEY_EMAIL_ID + "=" +
                            modelClass.id, null
                )
            }
        } else if (modelClass is ModelOther) {
            if (!isRecycle) {
                val contentValues = ContentValues()
                contentValues.put(KEY_OTHER_TITLE, modelClass.otherTitle)
                contentValues.put(KEY_OTHER_CUSTOM_1, modelClass.other1)
                contentValues.put(KEY_OTHER_CUSTOM_2, modelClass.other2)
                contentValues.put(KEY_OTHER_CUSTOM_3, modelClass.other3)
                contentValues.put(KEY_OTHER_CUSTOM_4, modelClass.other4)
                contentValues.put(KEY_OTHER_CUSTOM_5, modelClass.other5)
                contentValues.put(KEY_OTHER_CUSTOM_6, modelClass.other6)
                contentValues.put(KEY_OTHER_CUSTOM_7, modelClass.other7)
                contentValues.put(RECYCLE_KEY_OTHER_RECYCLE_DATE, modelClass.recycleDate)
                // Same uncaught insertOrThrow for other records, so the delete runs only after the
                // copy succeeds.
                writableDatabase.insertOrThrow(RECYCLE_OTHER_TABLE_NAME, null, contentValues)

                writableDatabase.delete(
                    OTHER_TABLE_NAME,
                    "$KEY_OTHER_ID = ?", arrayOf(modelClass.id.toString())
                )
            } else {
                // The id goes into the WHERE text as a number, and KEY_OTHER_ID names the recycle
                // table's id column too.
                writableDatabase.delete(
                    RECYCLE_OTHER_TABLE_NAME, KEY_OTHER_ID + "=" +
                            modelClass.id, null
                )
            }
        }

        // Unlike the other writers, this method launches the backup before closing the handle. It
        // runs even when modelClass matched none of the five classes.
        CoroutineScope(Dispatchers.IO).launch(block = VaultDatabaseBackup(appContext, null) as suspend CoroutineScope.() -> Unit)
        writableDatabase.close()
    }

    /**
     * Deletes the single file row with this content type and id. Every access to writableDatabase
     * returns the helper's cached handle, reopening it if needed. It returns true whenever the
     * database was open, whether or not a row was deleted.
     */
    fun deleteFile(type: Int, id: Int): Boolean {
        if (writableDatabase == null || !writableDatabase.isOpen)
            return false
        writableDatabase.delete(
            FILE_CONTENT_TABLE,
            "$KEY_FILE_CONTENT_TYPE=? AND $KEY_FILE_ID=?", arrayOf(type.toString(), id.toString())
        )
        // The handle closed here is the same one that performed the delete.
        writableDatabase.close()
        return true
    }

    /**
     * Deletes every row of this content type whose child-folder show name and encrypt name both
     * match, files and folder rows alike. Nothing is returned, so callers cannot tell how many
     * rows were removed.
     */
    fun deleteFolderFiles(type: Int, childFolderShowName: String?, childFolderEncryptName: String?) {
        val writableDatabase: SQLiteDatabase? = writableDatabase
        if (writableDatabase == null || !writableDatabase.isOpen)
            return
        writableDatabase.delete(
            FILE_CONTENT_TABLE, "$KEY_FILE_CONTENT_TYPE=? AND " +
                    "$KEY_FILE_CHILD_FOLDER_SHOW_NAME=? AND $KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME=?",
            arrayOf(type.toString(), childFolderShowName, childFolderEncryptName)
        )
        writableDatabase.close()
    }

    /**
     * Holds the table and column names and the codes that callers pass. Recycle tables reuse the
     * live column names, so only their table names and recycle-date columns differ.
     */
    companion object {
        private const val DATABASE_NAME = "clock_valut_2_0.db"
        /**
         * Raising this number makes the helper call onUpgrade on existing databases whose stored
         * version is lower.
         */
        private const val DATABASE_VERSION = 2

        /**
         * Type codes for getItemsByType, insertRecord and updateRecord. Each method checks the
         * codes it has a branch for, and the others fall through to that method's default
         * handling.
         */
        const val TYPE_CARD: Int = 0
        const val TYPE_NOTE: Int = 1
        const val TYPE_URL_HISTORY: Int = 2
        const val TYPE_CONTACT: Int = 3
        const val TYPE_BOOKMARK: Int = 4

        /**
         * Public so that other code can refer to the file table by name. Most of its column names
         * below are private to this class.
         */
        const val FILE_CONTENT_TABLE: String = "FileContentTable"
        private const val KEY_FILE_ID = "FileContent_Id"
        private const val KEY_FILE_CONTENT_TYPE = "FileContent_Content_Type"
        /**
         * The code compares this flag with 1 in getFolder and hasFolder, and getFileByName matches
         * 2 by default.
         */
        const val KEY_FILE_IS_DIRECTORY: String = "FileContent_Is_Directory" //for folder

        private const val KEY_FILE_OLD_PATH = "FileContent_Old_Path"
        private const val KEY_FILE_OLD_NAME = "FileContent_Old_File_Name"
        private const val KEY_FILE_NEW_PATH = "FileContent_New_Path"
        /**
         * Queried by hasFileWithNewName and getFileByNewName within one content type.
         */
        private const val KEY_FILE_NEW_NAME = "FileContent_New_File_Name" // VAULT FILE NAME

        const val KEY_FILE_CHILD_FOLDER_SHOW_NAME: String = "FileContent_Child_Folder_SHow_Name" // CHILD FOLDER NAME
        /**
         * Shared by folder rows and by the lookups hasFileWithEncryptName, getFileByEncryptName
         * and getFolder. updateFilePaths writes "" here when given null.
         */
        private const val KEY_FILE_CHILD_FOLDER_ENCRYPT_NAME = "FileContent_Child_Folder_Encrypt_Name" // VAULT FOLDER NAME
        private const val KEY_FILE_RECYCLE_PATH = "FileContent_Recycle_Path"
        private const val KEY_FILE_RECYCLE_DATE = "FileContent_Recycle_Date"
        private const val KEY_FILE_DURATION = "FileContent_Duration"

        /**
         * Category keys matched by exact string equality in insertCategoryRecord and
         * getItemsByCategory. Because they are private, outside callers must pass the identical
         * text.
         */
        private const val CREDIT_DEBIT_CARD = "CREDIT_DEBIT_CARD"
        private const val BANK_DETAIL = "BANK_DETAIL"
        private const val SOCIAL_MEDIA = "SOCIAL_MEDIA"
        private const val EMAIL_ID_PASSWORD = "EMAIL_ID_PASSWORD"
        private const val OTHER = "OTHER"

        /**
         * The live note table. Its column names reappear unchanged as the RECYCLE_NOTE_*
         * constants.
         */
        const val NOTE_TABLE_NAME: String = "SecretNoteContentTable"
        private const val NOTE_KEY_ID = "SecretNoteContent_Id"
        private const val NOTE_KEY_TITLE = "SecretNoteContent_Title"
        private const val NOTE_KEY_DATA = "SecretNoteContent_Data"
        private const val NOTE_KEY_DATE = "SecretNoteContent_Date"
        /**
         * Contact table and column names. The same column names are reused in the recycle contact
         * table.
         */
        private const val CONTACT_TABLE_NAME = "ContactContentTable"
        private const val CONTACT_KEY_ID = "ContactContent_Id"
        private const val CONTACT_KEY_NAME = "ContactContent_Contact_Name"
        private const val CONTACT_KEY_NUMBER = "ContactContent_Contact_Number"

        /**
         * Card columns keep the Contact prefix in their names even though they hold card fields;
         * the readers and writers here rely on these exact strings.
         */
        const val TABLE_CARD: String = "CardContentTable"
        private const val KEY_CARD_ID = "CardContent_Id"
        private const val KEY_CARD_CONTACT_NAME = "CardContent_Contact_Name"
        private const val KEY_CARD_CONTACT_TYPE = "CardContent_Contact_Type"
        private const val KEY_CARD_CONTACT_NUMBER = "CardContent_Contact_Number"
        private const val KEY_CARD_CONTACT_CARD_HOLDER_NAME = "CardContent_Contact_Card_Holder_Name"
        private const val KEY_CARD_CONTACT_CARD_EXPIRE_DATE = "CardContent_Contact_Card_Expiry_Date"
        private const val KEY_CARD_CONTACT_CARD_PIN = "CardContent_Contact_Card_Pin"
        private const val KEY_CARD_CONTACT_CARD_CVV = "CardContent_Contact_Card_Cvv"

        /**
         * Bank table names. The recycle bank table repeats every one of these column names.
         */
        const val BANK_TABLE_NAME: String = "BankContentTable"
        private const val KEY_BANK_ID = "BankContent_Id"
        private const val KEY_BANK_NAME = "BankContent_Bank_Name"
        private const val KEY_BANK_AC_NUMBER = "BankContent_Bank_Ac_Number"
        private const val KEY_BANK_AC_HOLDER_NAME = "BankContent_Bank_Ac_Holder_Name"
        private const val KEY_BANK_AC_TYPE = "BankContent_Bank_Ac_Type"
        private const val KEY_BANK_AC_IFSC_CODE = "BankContent_Bank_Ac_Ifsc_Code"
        private const val KEY_BANK_AC_SWIFT_CODE = "BankContent_Bank_Ac_Swift_Code"
        private const val KEY_BANK_AC_EMAIL = "BankContent_Bank_Ac_Email"
        private const val KEY_BANK_AC_USERID = "BankContent_Bank_Ac_UserId"
        private const val KEY_BANK_AC_LOGIN_PASSWORD = "BankContent_Bank_Ac_Login_Password"
        private const val KEY_BANK_AC_TRANSACTION_PASSWORD = "BankContent_Bank_Ac_Transaction_Password"
        private const val KEY_BANK_AC_WEBSITE = "BankContent_Bank_Website"

        /**
         * Social table names, reused as the RECYCLE_KEY_SOCIAL_* values.
         */
        const val SOCIAL_TABLE_NAME: String = "SocialContentTable"
        private const val KEY_SOCIAL_ID = "SocialContent_Id"
        private const val KEY_SOCIAL_AC_TYPE = "SocialContent_Account_Type"
        private const val KEY_SOCIAL_AC_NAME = "SocialContent_Account_Name"
        private const val KEY_SOCIAL_AC_EMAIL_USERID = "SocialContent_Account_Email_User_Id"
        private const val KEY_SOCIAL_AC_PASSWORD = "SocialContent_Account_Password"

        /**
         * Email table names, reused as the RECYCLE_KEY_EMAIL_* values.
         */
        const val EMAIL_TABLE_NAME: String = "EmailContentTable"
        private const val KEY_EMAIL_ID = "EmailContent_Id"
        private const val KEY_EMAIL_NAME = "EmailContent_Name"
        private const val KEY_EMAIL_ADDRESS = "EmailContent_Email_Address"
        private const val KEY_EMAIL_PASSWORD = "EmailContent_Email_Password"

        /**
         * Other-record names: one title and seven numbered custom columns.
         */
        const val OTHER_TABLE_NAME: String = "OtherContentTable"
        private const val KEY_OTHER_ID = "OtherContent_Id"
        private const val KEY_OTHER_TITLE = "OtherContent_Title"
        private const val KEY_OTHER_CUSTOM_1 = "OtherContent_Custom_1"
        private const val KEY_OTHER_CUSTOM_2 = "OtherContent_Custom_2"
        private const val KEY_OTHER_CUSTOM_3 = "OtherContent_Custom_3"
        private const val KEY_OTHER_CUSTOM_4 = "OtherContent_Custom_4"
        private const val KEY_OTHER_CUSTOM_5 = "OtherContent_Custom_5"
        private const val KEY_OTHER_CUSTOM_6 = "OtherContent_Custom_6"
        private const val KEY_OTHER_CUSTOM_7 = "OtherContent_Custom_7"

        /**
         * Only the table name and the recycle-date column differ from the live note constants; the
         * other values are identical strings.
         */
        const val RECYCLE_NOTE_TABLE_NAME: String = "RecycleSecretNoteContentTable"
        private const val RECYCLE_NOTE_KEY_ID = "SecretNoteContent_Id"
        private const val RECYCLE_NOTE_KEY_TITLE = "SecretNoteContent_Title"
        private const val RECYCLE_NOTE_KEY_DATA = "SecretNoteContent_Data"
        private const val RECYCLE_NOTE_KEY_DATE = "SecretNoteContent_Date"
        private const val RECYCLE_NOTE_KEY_RECYCLE_DATE = "SecretNoteRecycle_Date"

        /**
         * Equal to the live contact column names except for Contact_Recycle_Date.
         */
        const val RECYCLE_CONTACT_TABLE_NAME: String = "RecycleContactContentTable"
        private const val RECYCLE_CONTACT_KEY_ID = "ContactContent_Id"
        private const val RECYCLE_CONTACT_KEY_NAME = "ContactContent_Contact_Name"
        private const val RECYCLE_CONTACT_KEY_NUMBER = "ContactContent_Contact_Number"
        private const val RECYCLE_CONTACT_KEY_RECYCLE_DATE = "Contact_Recycle_Date"

        /**
         * Equal to the live card column names, which lets the category readers and
         * removeRecordWithRecycle use the KEY_CARD_* constants on this table.
         */
        const val RECYCLE_TABLE_CARD: String = "RecycleCardContentTable"
        private const val RECYCLE_KEY_CARD_ID = "CardContent_Id"
        private const val RECYCLE_KEY_CARD_CONTACT_NAME = "CardContent_Contact_Name"
        private const val RECYCLE_KEY_CARD_CONTACT_TYPE = "CardContent_Contact_Type"
        private const val RECYCLE_KEY_CARD_CONTACT_NUMBER = "CardContent_Contact_Number"
        private const val RECYCLE_KEY_CARD_CONTACT_CARD_HOLDER_NAME = "CardContent_Contact_Card_Holder_Name"
        private const val RECYCLE_KEY_CARD_CONTACT_CARD_EXPIRE_DATE = "CardContent_Contact_Card_Expiry_Date"
        private const val RECYCLE_KEY_CARD_CONTACT_CARD_PIN = "CardContent_Contact_Card_Pin"
        private const val RECYCLE_KEY_CARD_CONTACT_CARD_CVV = "CardContent_Contact_Card_Cvv"
        private const val RECYCLE_KEY_CARD_RECYCLE_DATE = "Card_Recycle_Date"

        /**
         * Bank recycle columns match the live ones, plus Bank_Recycle_Date.
         */
        const val RECYCLE_BANK_TABLE_NAME: String = "RecycleBankContentTable"
        private const val RECYCLE_KEY_BANK_ID = "BankContent_Id"
        private const val RECYCLE_KEY_BANK_NAME = "BankContent_Bank_Name"
        private const val RECYCLE_KEY_BANK_AC_NUMBER = "BankContent_Bank_Ac_Number"
        private const val RECYCLE_KEY_BANK_AC_HOLDER_NAME = "BankContent_Bank_Ac_Holder_Name"
        private const val RECYCLE_KEY_BANK_AC_TYPE = "BankContent_Bank_Ac_Type"
        private const val RECYCLE_KEY_BANK_AC_IFSC_CODE = "BankContent_Bank_Ac_Ifsc_Code"
        private const val RECYCLE_KEY_BANK_AC_SWIFT_CODE = "BankContent_Bank_Ac_Swift_Code"
        private const val RECYCLE_KEY_BANK_AC_EMAIL = "BankContent_Bank_Ac_Email"
        private const val RECYCLE_KEY_BANK_AC_USERID = "BankContent_Bank_Ac_UserId"
        private const val RECYCLE_KEY_BANK_AC_LOGIN_PASSWORD = "BankContent_Bank_Ac_Login_Password"
        private const val RECYCLE_KEY_BANK_AC_TRANSACTION_PASSWORD = "BankContent_Bank_Ac_Transaction_Password"
        private const val RECYCLE_KEY_BANK_AC_WEBSITE = "BankContent_Bank_Website"
        private const val RECYCLE_KEY_BANK_RECYCLE_DATE = "Bank_Recycle_Date"

        /**
         * Social recycle columns match the live ones, plus Social_Recycle_Date.
         */
        const val RECYCLE_SOCIAL_TABLE_NAME: String = "RecycleSocialContentTable"
        private const val RECYCLE_KEY_SOCIAL_ID = "SocialContent_Id"
        private const val RECYCLE_KEY_SOCIAL_AC_TYPE = "SocialContent_Account_Type"
        private const val RECYCLE_KEY_SOCIAL_AC_NAME = "SocialContent_Account_Name"
        private const val RECYCLE_KEY_SOCIAL_AC_EMAIL_USERID = "SocialContent_Account_Email_User_Id"
        private const val RECYCLE_KEY_SOCIAL_AC_PASSWORD = "SocialContent_Account_Password"
        private const val RECYCLE_KEY_SOCIAL_RECYCLE_DATE = "Social_Recycle_Date"

        /**
         * Email recycle columns match the live ones, plus Email_Recycle_Date.
         */
        const val RECYCLE_EMAIL_TABLE_NAME: String = "RecycleEmailContentTable"
        private const val RECYCLE_KEY_EMAIL_ID = "EmailContent_Id"
        private const val RECYCLE_KEY_EMAIL_NAME = "EmailContent_Name"
        private const val RECYCLE_KEY_EMAIL_ADDRESS = "EmailContent_Email_Address"
        private const val RECYCLE_KEY_EMAIL_PASSWORD = "EmailContent_Email_Password"
        private const val RECYCLE_KEY_EMAIL_RECYCLE_DATE = "Email_Recycle_Date"

        /**
         * Other recycle columns match the live ones, plus Other_Recycle_Date.
         */
        const val RECYCLE_OTHER_TABLE_NAME: String = "RecycleOtherContentTable"
        private const val RECYCLE_KEY_OTHER_ID = "OtherContent_Id"
        private const val RECYCLE_KEY_OTHER_TITLE = "OtherContent_Title"
        private const val RECYCLE_KEY_OTHER_CUSTOM_1 = "OtherContent_Custom_1"
        private const val RECYCLE_KEY_OTHER_CUSTOM_2 = "OtherContent_Custom_2"
        private const val RECYCLE_KEY_OTHER_CUSTOM_3 = "OtherContent_Custom_3"
        private const val RECYCLE_KEY_OTHER_CUSTOM_4 = "OtherContent_Custom_4"
        private const val RECYCLE_KEY_OTHER_CUSTOM_5 = "OtherContent_Custom_5"
        private const val RECYCLE_KEY_OTHER_CUSTOM_6 = "OtherContent_Custom_6"
        private const val RECYCLE_KEY_OTHER_CUSTOM_7 = "OtherContent_Custom_7"
        private const val RECYCLE_KEY_OTHER_RECYCLE_DATE = "Other_Recycle_Date"

        /**
         * Bookmark table names. No recycle counterpart exists for bookmarks.
         */
        const val BOOKMARK_TABLE_NAME: String = "BookMarkContentTable"
        private const val BOOKMARK_ID = "BookMarkContent_Id"
        private const val BOOKMARK_NAME = "BookMarkContent_Name"
        private const val BOOKMARK_URL = "BookMarkContent_Url"
        private const val BOOKMARK_IMAGE = "BookMarkContent_Image"

        /**
         * History table names. History rows are never copied into a recycle table.
         */
        const val HISTORY_TABLE_NAME: String = "BrowserHistoryContentTable"
        private const val HISTORY_ID = "BrowserHistoryContent_Id"
        private const val HISTORY_NAME = "BrowserHistoryContent_Name"
        private const val HISTORY_URL = "BrowserHistoryContent_Url"
        private const val HISTORY_IMAGE = "BrowserHistoryContent_Image"
        private const val HISTORY_DATE = "BrowserHistoryContent_Date"
    }
}
