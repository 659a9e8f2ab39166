/*
 * Implements AppLaunchersDao with Room for the apps table. Writes go through a shared insertion
 * adapter or one of two cached DELETE statements. Each write runs in its own transaction, which
 * commits only if setTransactionSuccessful is reached before endTransaction. Both reads build a
 * RoomSQLiteQuery and share one private mapper that turns cursor rows into AppEntry objects and
 * then closes the cursor and releases the query. Every method first asserts that it is not inside
 * a suspending transaction.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.models.AppEntry
import android.database.Cursor

/**
 * Reads and writes rows of apps, each write in its own transaction.
 */
class AppLaunchersDao_Impl(
    private val __db: RoomDatabase
) : AppLaunchersDao {
  private val __insertionAdapterOfAppEntry: EntityInsertionAdapter<AppEntry> =
      object : EntityInsertionAdapter<AppEntry>(__db) {
    // With OR REPLACE, a row that clashes with an existing one on the primary key or another
    // unique constraint replaces that row instead of failing the insert.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `apps` (`id`,`title`,`package_name`,`activity_name`,`last_opened_timestamp`,`dominant_color`) VALUES (?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: AppEntry) {
      // Placeholders are numbered from 1 in the order of the column list above, and a null id is
      // bound as SQL NULL.
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
      statement.bindString(2, entity.name)
      statement.bindString(3, entity.packageName)
      statement.bindString(4, entity.className)
      statement.bindLong(5, entity.lastOpenedTimeStamp)
      // The colour Int is widened to Long only for binding and read back with getInt, so a
      // negative ARGB value such as 0xFF000000 (-16777216) comes back unchanged.
      statement.bindLong(6, entity.dominantColor.toLong())
    }
  }

  private val __preparedStmtOfDeleteApp: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM apps WHERE package_name = ?"
  }

  private val __preparedStmtOfDeleteById: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM apps WHERE id = ?"
  }

  override fun insertAll(items: List<AppEntry>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The statement runs once per entry; if one throws, setTransactionSuccessful is skipped and
      // nothing from the batch is committed.
      __insertionAdapterOfAppEntry.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs on the caller's thread and completes at once, so it never suspends.
   */
  override suspend fun deleteApp(packageName: String) {
    __db.assertNotSuspendingTransaction()
    // The DELETE statement is cached, and the release in the outer finally hands it back even when
    // the delete throws, so later calls can reuse it.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteApp.acquire()
    _stmt.bindString(1, packageName)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteApp.release(_stmt)
    }
  }

  override fun deleteById(id: Long) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
    _stmt.bindLong(1, id)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt)
    }
  }

  override fun getAppsInBatches(limit: Int, offset: Int): List<AppEntry> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM apps LIMIT ? OFFSET ?", 2)
    // For example, limit 50 with offset 100 skips 100 rows and returns up to 50, and past the end
    // the list is empty.
    _statement.bindLong(1, limit.toLong())
    _statement.bindLong(2, offset.toLong())
    return read(_statement)
  }

  override fun getAppLaunchers(): List<AppEntry> =
      read(RoomSQLiteQuery.acquire("SELECT * FROM apps", 0))

  private fun read(_statement: RoomSQLiteQuery): List<AppEntry> {
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are found by name, so the mapping does not depend on the order in which SELECT *
      // returns them.
      val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
      val _cursorIndexOfTitle: Int = getColumnIndex(_cursor, "title")
      val _cursorIndexOfPackageName: Int = getColumnIndex(_cursor, "package_name")
      val _cursorIndexOfActivityName: Int = getColumnIndex(_cursor, "activity_name")
      val _cursorIndexOfLastOpened: Int = getColumnIndex(_cursor, "last_opened_timestamp")
      val _cursorIndexOfDominantColor: Int = getColumnIndex(_cursor, "dominant_color")
      val _result: MutableList<AppEntry> = ArrayList<AppEntry>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        _result.add(
            AppEntry(
                id = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getLong(_cursorIndexOfId),
                name = _cursor.getString(_cursorIndexOfTitle),
                packageName = _cursor.getString(_cursorIndexOfPackageName),
                className = _cursor.getString(_cursorIndexOfActivityName),
                lastOpenedTimeStamp = _cursor.getLong(_cursorIndexOfLastOpened),
                dominantColor = _cursor.getInt(_cursorIndexOfDominantColor)
            )
        )
      }
      return _result
    } finally {
      // This runs whether the mapping finishes or throws; after release the query goes back to
      // Room's pool and must not be used again.
      _cursor.close()
      _statement.release()
    }
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
