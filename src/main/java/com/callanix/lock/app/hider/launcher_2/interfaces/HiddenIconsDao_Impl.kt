/*
 * Implements HiddenIconsDao with Room for the hidden_icons table. An insert replaces any clashing
 * row and returns the row id of the inserted row. A removal deletes a whole list by id inside one
 * transaction through a deletion adapter. The read maps every row to a HiddenIcon and always
 * closes its cursor and releases its query.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import models.HiddenIcon

/**
 * Reads and writes rows of hidden_icons, each write in its own transaction.
 */
class HiddenIconsDao_Impl(
    private val __db: RoomDatabase
) : HiddenIconsDao {
  private val __insertionAdapterOfHiddenIcon: EntityInsertionAdapter<HiddenIcon> =
      object : EntityInsertionAdapter<HiddenIcon>(__db) {
    // A row that clashes on the primary key or another unique constraint replaces the old one
    // instead of failing the insert.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `hidden_icons` (`id`,`package_name`,`activity_name`,`title`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: HiddenIcon) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
      statement.bindString(2, entity.packageName)
      statement.bindString(3, entity.activityName)
      statement.bindString(4, entity.title)
    }
  }

  private val __deletionAdapterOfHiddenIcon: EntityDeletionOrUpdateAdapter<HiddenIcon> =
      object : EntityDeletionOrUpdateAdapter<HiddenIcon>(__db) {
    // Deletes match on id alone: a HiddenIcon whose id is null binds NULL, and `id` = NULL matches
    // no row.
    override fun createQuery(): String = "DELETE FROM `hidden_icons` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: HiddenIcon) {
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpId)
      }
    }
  }

  override fun getHiddenIcons(): List<HiddenIcon> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM hidden_icons", 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
      val _cursorIndexOfPackageName: Int = getColumnIndex(_cursor, "package_name")
      val _cursorIndexOfActivityName: Int = getColumnIndex(_cursor, "activity_name")
      val _cursorIndexOfTitle: Int = getColumnIndex(_cursor, "title")
      val _result: MutableList<HiddenIcon> = ArrayList<HiddenIcon>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        _result.add(
            HiddenIcon(
                id = if (_cursor.isNull(_cursorIndexOfId)) null else _cursor.getLong(_cursorIndexOfId),
                packageName = _cursor.getString(_cursorIndexOfPackageName),
                activityName = _cursor.getString(_cursorIndexOfActivityName),
                title = _cursor.getString(_cursorIndexOfTitle)
            )
        )
      }
      return _result
    } finally {
      _cursor.close()
      // Runs on success or failure, returning the query to Room's pool after the cursor is closed.
      _statement.release()
    }
  }

  override fun insert(entities: HiddenIcon): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // insertAndReturnId gives the row id SQLite assigned; the caller receives it only after the
      // finally block has ended the transaction.
      val _result: Long = __insertionAdapterOfHiddenIcon.insertAndReturnId(entities)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  override fun removeHiddenIcons(hiddenIcons: List<HiddenIcon>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The deletion adapter binds and runs the DELETE once per item. One exception skips
      // setTransactionSuccessful, so none of the list's deletions is committed.
      __deletionAdapterOfHiddenIcon.handleMultiple(hiddenIcons)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
