/*
 * Stores and loads home-screen grid items in the home_screen_grid_items table through Room. Writes
 * go through one insertion adapter, which maps each GridItem field to a column in a fixed order,
 * and through shared statements that init creates once and each call acquires, binds and releases.
 * Reads run a SELECT, look up column indexes once, and rebuild a GridItem from every row, turning
 * the icon blob back into a Bitmap and the docked integer back into a Boolean. Each write runs in
 * its own transaction that commits only if the statement finishes without throwing. Every method
 * except deleteById and deleteByPackageName first checks that it is not inside a suspending
 * transaction.
 */
package com.callanix.lock.app.hider.launcher_2.interfaces

import converters.BitmapConverters
import entities.GridItem
import androidx.room.RoomDatabase as DislikeCallback
import androidx.room.EntityInsertionAdapter as ImageViewHolder
import androidx.room.SharedSQLiteStatement as PermissionResultCallback
import androidx.room.RoomSQLiteQuery as SupportQuery
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import androidx.room.util.query
import androidx.room.util.getColumnIndex
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

/**
 * Every query, insert and shared statement below runs against the database passed in here.
 */
class HomeScreenGridItemsDao_Impl(
    __db: DislikeCallback
) : HomeScreenGridItemsDao {
  private val __converters: BitmapConverters = BitmapConverters()

  private val __db: DislikeCallback

  /**
   * Builds the INSERT OR REPLACE statement and binds one GridItem to it; used by both insert and
   * insertAll.
   */
  private val __insertionAdapterOfHomeScreenGridItem: ImageViewHolder<GridItem>

  /**
   * Each shared statement field holds one fixed SQL string; callers must acquire it, bind every
   * placeholder, and release it when done.
   */
  private val __preparedStmtOfUpdateAppTitle: PermissionResultCallback

  private val __preparedStmtOfUpdateItemTitle: PermissionResultCallback

  private val __preparedStmtOfUpdateItemPosition: PermissionResultCallback

  private val __preparedStmtOfDeleteItemById: PermissionResultCallback

  private val __preparedStmtOfDeleteItemsWithParentId: PermissionResultCallback

  private val __preparedStmtOfDeleteItemByPackageName: PermissionResultCallback

  private val __preparedStmtOfDeleteItemsByParentPackageName: PermissionResultCallback

  private val __preparedStmtOfShiftFolderItems: PermissionResultCallback

  private val __preparedStmtOfShiftPage: PermissionResultCallback

  init {
    this.__db = __db
    // The adapter is built against the same database as the transactions opened in insert and
    // insertAll, so its writes join those transactions.
    this.__insertionAdapterOfHomeScreenGridItem = object : ImageViewHolder<GridItem>(__db) {
      // The column order here must match the bind indexes 1 to 16 in bind. A row that breaks a
      // uniqueness constraint is deleted and the new row is inserted in its place, so re-inserting
      // an item that already has an id overwrites that row.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `home_screen_grid_items` (`id`,`left`,`top`,`right`,`bottom`,`page`,`package_name`,`activity_name`,`title`,`type`,`class_name`,`widget_id`,`shortcut_id`,`icon`,`docked`,`parent_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SqlStatement, entity: GridItem) {
        // A null id is bound as SQL NULL, not as a number; insert then returns the row id SQLite
        // assigned.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        // The Int coordinates, page, type and widget id are widened to Long because bindLong is
        // the only integer binder.
        statement.bindLong(2, entity.left.toLong())
        statement.bindLong(3, entity.top.toLong())
        statement.bindLong(4, entity.right.toLong())
        statement.bindLong(5, entity.bottom.toLong())
        statement.bindLong(6, entity.page.toLong())
        statement.bindString(7, entity.packageName)
        statement.bindString(8, entity.activityName)
        statement.bindString(9, entity.title)
        statement.bindLong(10, entity.type.toLong())
        statement.bindString(11, entity.className)
        statement.bindLong(12, entity.widgetId.toLong())
        statement.bindString(13, entity.shortcutId)
        // The icon is stored as PNG bytes; a missing icon is stored as an empty blob
        val _icon: Bitmap? = entity.icon
        // The stream starts empty, so when there is no icon, toByteArray returns zero bytes.
        val _stream = ByteArrayOutputStream()
        if (_icon != null) {
          _icon.compress(Bitmap.CompressFormat.PNG, 100, _stream)
        }
        val _tmp: ByteArray = _stream.toByteArray()
        statement.bindBlob(14, _tmp)
        // SQLite has no boolean type, so docked is stored as 1 or 0. The readers map any nonzero
        // value back to true.
        val _tmp_1: Int = if (entity.docked) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        // A null parent is stored as NULL. The parent_id = ? filters in getFolderItems and the
        // delete statements never match such rows, because NULL compared with = is never true.
        val _tmpParentId: Long? = entity.parentId
        if (_tmpParentId == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpParentId)
        }
      }
    }
    // Matches on package name rather than id, so every row with that package, which can be several
    // items, gets the new title.
    this.__preparedStmtOfUpdateAppTitle = object : PermissionResultCallback(__db) {
      override fun createQuery(): String =
          "UPDATE home_screen_grid_items SET title = ? WHERE package_name = ?"
    }
    this.__preparedStmtOfUpdateItemTitle = object : PermissionResultCallback(__db) {
      override fun createQuery(): String =
          "UPDATE home_screen_grid_items SET title = ? WHERE id = ?"
    }
    // Eight placeholders: the seven new values in SET order, then the id of the row to move.
    this.__preparedStmtOfUpdateItemPosition = object : PermissionResultCallback(__db) {
      override fun createQuery(): String =
          "UPDATE home_screen_grid_items SET `left` = ?, `top` = ?, `right` = ?, `bottom` = ?, `page` = ?, `docked` = ? , `parent_id` = ? WHERE id = ?"
    }
    this.__preparedStmtOfDeleteItemById = object : PermissionResultCallback(__db) {
      override fun createQuery(): String = "DELETE FROM home_screen_grid_items WHERE id = ?"
    }
    this.__preparedStmtOfDeleteItemsWithParentId = object : PermissionResultCallback(__db) {
      override fun createQuery(): String =
          "DELETE FROM home_screen_grid_items WHERE parent_id = ?"
    }
    this.__preparedStmtOfDeleteItemByPackageName = object : PermissionResultCallback(__db) {
      override fun createQuery(): String =
          "DELETE FROM home_screen_grid_items WHERE package_name = ?"
    }
    this.__preparedStmtOfDeleteItemsByParentPackageName = object : PermissionResultCallback(__db) {
      // Deletes only the rows whose parent has the given package name. The parent rows themselves
      // stay unless deleteItemByPackageName also runs.
      override fun createQuery(): String =
          "DELETE FROM home_screen_grid_items WHERE parent_id IN (SELECT id FROM home_screen_grid_items WHERE package_name = ?)"
    }
    this.__preparedStmtOfShiftFolderItems = object : PermissionResultCallback(__db) {
      // Moves folder children to the right of a slot by shift columns. Example: parent 5,
      // leftAfter 2, shift 1, itemId 9 turns left values 3 and 4 into 4 and 5, while left 2 and
      // item 9 stay put. IS NOT, unlike !=, treats NULL as an ordinary value.
      override fun createQuery(): String =
          "UPDATE home_screen_grid_items SET `left` = `left` + ? WHERE parent_id == ? AND `left` > ? AND id IS NOT ?"
    }
    this.__preparedStmtOfShiftPage = object : PermissionResultCallback(__db) {
      // Example: pageAfter 1 and shift -1 renumber pages 2 and 3 to 1 and 2, and leave page 1 and
      // lower alone.
      override fun createQuery(): String =
          "UPDATE home_screen_grid_items SET `page` = `page` + ? WHERE `page` > ?"
    }
  }

  /**
   * Returns the row id of the inserted or replacing row. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls it back.
   */
  override fun insert(item: GridItem): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfHomeScreenGridItem.insertAndReturnId(item)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * All items are written in one transaction. If any row fails, none of them are kept. An empty
   * list commits nothing.
   */
  override fun insertAll(items: List<GridItem>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfHomeScreenGridItem.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the items whose parent_id equals parentId, in no set order, or an empty list if there
   * are none.
   */
  override fun getFolderItems(parentId: Long): List<GridItem> {
    val _sql: String = "SELECT * FROM home_screen_grid_items WHERE parent_id = ?"
    // Takes a pooled query with room for one argument. It must be released in the finally block so
    // the pool can reuse it.
    val _statement: SupportQuery = SupportQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, parentId)
    __db.assertNotSuspendingTransaction()
    // The false argument asks Room not to copy the cursor, and null means the query cannot be
    // cancelled.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indexes are resolved once, before the loop, so each row is read by position rather than by
      // name.
      val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
      val _cursorIndexOfLeft: Int = getColumnIndex(_cursor, "left")
      val _cursorIndexOfTop: Int = getColumnIndex(_cursor, "top")
      val _cursorIndexOfRight: Int = getColumnIndex(_cursor, "right")
      val _cursorIndexOfBottom: Int = getColumnIndex(_cursor, "bottom")
      val _cursorIndexOfPage: Int = getColumnIndex(_cursor, "page")
      val _cursorIndexOfPackageName: Int = getColumnIndex(_cursor, "package_name")
      val _cursorIndexOfActivityName: Int = getColumnIndex(_cursor, "activity_name")
      val _cursorIndexOfTitle: Int = getColumnIndex(_cursor, "title")
      val _cursorIndexOfType: Int = getColumnIndex(_cursor, "type")
      val _cursorIndexOfClassName: Int = getColumnIndex(_cursor, "class_name")
      val _cursorIndexOfWidgetId: Int = getColumnIndex(_cursor, "widget_id")
      val _cursorIndexOfShortcutId: Int = getColumnIndex(_cursor, "shortcut_id")
      val _cursorIndexOfIcon: Int = getColumnIndex(_cursor, "icon")
      val _cursorIndexOfDocked: Int = getColumnIndex(_cursor, "docked")
      val _cursorIndexOfParentId: Int = getColumnIndex(_cursor, "parent_id")
      // Sized from the row count so the list does not grow while rows are added.
      val _result: MutableList<GridItem> = ArrayList<GridItem>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GridItem
        _item = GridItem()
        // id and parent_id are read with an isNull check first, because getLong would turn NULL
        // into 0.
        val _tmpId: Long?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId)
        }
        _item.id = _tmpId
        _item.left = _cursor.getInt(_cursorIndexOfLeft)
        _item.top = _cursor.getInt(_cursorIndexOfTop)
        _item.right = _cursor.getInt(_cursorIndexOfRight)
        _item.bottom = _cursor.getInt(_cursorIndexOfBottom)
        _item.page = _cursor.getInt(_cursorIndexOfPage)
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        _item.activityName = _cursor.getString(_cursorIndexOfActivityName)
        _item.title = _cursor.getString(_cursorIndexOfTitle)
        _item.type = _cursor.getInt(_cursorIndexOfType)
        _item.className = _cursor.getString(_cursorIndexOfClassName)
        _item.widgetId = _cursor.getInt(_cursorIndexOfWidgetId)
        _item.shortcutId = _cursor.getString(_cursorIndexOfShortcutId)
        val _tmpIcon: ByteArray?
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon)
        }
        // BitmapFactory returns null for bytes it cannot decode, so the empty blob written for a
        // missing icon comes back as a null icon.
        val _tmpIcon_1: Bitmap? =
            if (_tmpIcon == null) null else BitmapFactory.decodeByteArray(_tmpIcon, 0, _tmpIcon.size)
        _item.icon = _tmpIcon_1
        val _tmpDocked: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfDocked)
        // Any nonzero stored value counts as docked.
        _tmpDocked = _tmp != 0
        _item.docked = _tmpDocked
        val _tmpParentId: Long?
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId)
        }
        _item.parentId = _tmpParentId
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor and releasing the query run even if mapping a row throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same row mapping as getFolderItems, but with no filter, so every stored icon is decoded in one
   * call.
   */
  override fun getAllItems(): List<GridItem> {
    val _sql: String = "SELECT * FROM home_screen_grid_items"
    val _statement: SupportQuery = SupportQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
      val _cursorIndexOfLeft: Int = getColumnIndex(_cursor, "left")
      val _cursorIndexOfTop: Int = getColumnIndex(_cursor, "top")
      val _cursorIndexOfRight: Int = getColumnIndex(_cursor, "right")
      val _cursorIndexOfBottom: Int = getColumnIndex(_cursor, "bottom")
      val _cursorIndexOfPage: Int = getColumnIndex(_cursor, "page")
      val _cursorIndexOfPackageName: Int = getColumnIndex(_cursor, "package_name")
      val _cursorIndexOfActivityName: Int = getColumnIndex(_cursor, "activity_name")
      val _cursorIndexOfTitle: Int = getColumnIndex(_cursor, "title")
      val _cursorIndexOfType: Int = getColumnIndex(_cursor, "type")
      val _cursorIndexOfClassName: Int = getColumnIndex(_cursor, "class_name")
      val _cursorIndexOfWidgetId: Int = getColumnIndex(_cursor, "widget_id")
      val _cursorIndexOfShortcutId: Int = getColumnIndex(_cursor, "shortcut_id")
      val _cursorIndexOfIcon: Int = getColumnIndex(_cursor, "icon")
      val _cursorIndexOfDocked: Int = getColumnIndex(_cursor, "docked")
      val _cursorIndexOfParentId: Int = getColumnIndex(_cursor, "parent_id")
      val _result: MutableList<GridItem> = ArrayList<GridItem>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GridItem
        _item = GridItem()
        val _tmpId: Long?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId)
        }
        _item.id = _tmpId
        _item.left = _cursor.getInt(_cursorIndexOfLeft)
        _item.top = _cursor.getInt(_cursorIndexOfTop)
        _item.right = _cursor.getInt(_cursorIndexOfRight)
        _item.bottom = _cursor.getInt(_cursorIndexOfBottom)
        _item.page = _cursor.getInt(_cursorIndexOfPage)
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        _item.activityName = _cursor.getString(_cursorIndexOfActivityName)
        _item.title = _cursor.getString(_cursorIndexOfTitle)
        _item.type = _cursor.getInt(_cursorIndexOfType)
        _item.className = _cursor.getString(_cursorIndexOfClassName)
        _item.widgetId = _cursor.getInt(_cursorIndexOfWidgetId)
        _item.shortcutId = _cursor.getString(_cursorIndexOfShortcutId)
        val _tmpIcon: ByteArray?
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon)
        }
        val _tmpIcon_1: Bitmap? =
            if (_tmpIcon == null) null else BitmapFactory.decodeByteArray(_tmpIcon, 0, _tmpIcon.size)
        _item.icon = _tmpIcon_1
        val _tmpDocked: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfDocked)
        _tmpDocked = _tmp != 0
        _item.docked = _tmpDocked
        val _tmpParentId: Long?
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId)
        }
        _item.parentId = _tmpParentId
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the total number of rows, counting folder children too.
   */
  override fun getItemCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM home_screen_grid_items"
    val _statement: SupportQuery = SupportQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // COUNT(*) always yields one row; the 0 branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Example: limit 20 and offset 40 skip the first 40 rows of the result and return at most the
   * next 20; an offset past the end returns an empty list.
   */
  override fun getItemsPaginated(limit: Int, offset: Int): List<GridItem> {
    val _sql: String = "SELECT * FROM home_screen_grid_items LIMIT ? OFFSET ?"
    val _statement: SupportQuery = SupportQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, limit.toLong())
    // Bind order follows the placeholders: the LIMIT value first, then the OFFSET value.
    _argIndex = 2
    _statement.bindLong(_argIndex, offset.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndex(_cursor, "id")
      val _cursorIndexOfLeft: Int = getColumnIndex(_cursor, "left")
      val _cursorIndexOfTop: Int = getColumnIndex(_cursor, "top")
      val _cursorIndexOfRight: Int = getColumnIndex(_cursor, "right")
      val _cursorIndexOfBottom: Int = getColumnIndex(_cursor, "bottom")
      val _cursorIndexOfPage: Int = getColumnIndex(_cursor, "page")
      val _cursorIndexOfPackageName: Int = getColumnIndex(_cursor, "package_name")
      val _cursorIndexOfActivityName: Int = getColumnIndex(_cursor, "activity_name")
      val _cursorIndexOfTitle: Int = getColumnIndex(_cursor, "title")
      val _cursorIndexOfType: Int = getColumnIndex(_cursor, "type")
      val _cursorIndexOfClassName: Int = getColumnIndex(_cursor, "class_name")
      val _cursorIndexOfWidgetId: Int = getColumnIndex(_cursor, "widget_id")
      val _cursorIndexOfShortcutId: Int = getColumnIndex(_cursor, "shortcut_id")
      val _cursorIndexOfIcon: Int = getColumnIndex(_cursor, "icon")
      val _cursorIndexOfDocked: Int = getColumnIndex(_cursor, "docked")
      val _cursorIndexOfParentId: Int = getColumnIndex(_cursor, "parent_id")
      val _result: MutableList<GridItem> = ArrayList<GridItem>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GridItem
        _item = GridItem()
        val _tmpId: Long?
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId)
        }
        _item.id = _tmpId
        _item.left = _cursor.getInt(_cursorIndexOfLeft)
        _item.top = _cursor.getInt(_cursorIndexOfTop)
        _item.right = _cursor.getInt(_cursorIndexOfRight)
        _item.bottom = _cursor.getInt(_cursorIndexOfBottom)
        _item.page = _cursor.getInt(_cursorIndexOfPage)
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        _item.activityName = _cursor.getString(_cursorIndexOfActivityName)
        _item.title = _cursor.getString(_cursorIndexOfTitle)
        _item.type = _cursor.getInt(_cursorIndexOfType)
        _item.className = _cursor.getString(_cursorIndexOfClassName)
        _item.widgetId = _cursor.getInt(_cursorIndexOfWidgetId)
        _item.shortcutId = _cursor.getString(_cursorIndexOfShortcutId)
        val _tmpIcon: ByteArray?
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon)
        }
        val _tmpIcon_1: Bitmap? =
            if (_tmpIcon == null) null else BitmapFactory.decodeByteArray(_tmpIcon, 0, _tmpIcon.size)
        _item.icon = _tmpIcon_1
        val _tmpDocked: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfDocked)
        _tmpDocked = _tmp != 0
        _item.docked = _tmpDocked
        val _tmpParentId: Long?
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId)
        }
        _item.parentId = _tmpParentId
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Renames every item with the given package name and does not report how many rows changed.
   */
  override fun updateAppTitle(title: String, packageName: String) {
    __db.assertNotSuspendingTransaction()
    // The shared statement is acquired and bound before the transaction begins. The outer finally
    // returns it even if the update or the transaction throws.
    val _stmt: SqlStatement = __preparedStmtOfUpdateAppTitle.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, title)
    _argIndex = 2
    _stmt.bindString(_argIndex, packageName)
    try {
      __db.beginTransaction()
      try {
        // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the update
        // back.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateAppTitle.release(_stmt)
    }
  }

  /**
   * Returns the number of rows renamed: 1 when the id exists, 0 when it does not.
   */
  override fun updateItemTitle(title: String, id: Long): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfUpdateItemTitle.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, title)
    _argIndex = 2
    _stmt.bindLong(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateItemTitle.release(_stmt)
    }
  }

  /**
   * Overwrites all seven placement fields of one row at once, so callers must pass the current
   * values for any field they do not want to change.
   */
  override fun updateItemPosition(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    page: Int,
    docked: Boolean,
    parentId: Long?,
    id: Long
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfUpdateItemPosition.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, left.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, top.toLong())
    _argIndex = 3
    _stmt.bindLong(_argIndex, right.toLong())
    _argIndex = 4
    _stmt.bindLong(_argIndex, bottom.toLong())
    _argIndex = 5
    _stmt.bindLong(_argIndex, page.toLong())
    _argIndex = 6
    val _tmp: Int = if (docked) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 7
    // A null parentId clears the parent, which takes the item out of every parent_id = ? lookup.
    if (parentId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, parentId)
    }
    _argIndex = 8
    _stmt.bindLong(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateItemPosition.release(_stmt)
    }
  }

  /**
   * Runs the inherited deleteById inside one transaction, so all the writes it makes commit or
   * roll back together.
   */
  override fun deleteById(id: Long) {
    __db.beginTransaction()
    try {
      super.deleteById(id)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes only the row with this id; any rows whose parent_id points at it are left in place.
   */
  override fun deleteItemById(id: Long) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfDeleteItemById.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteItemById.release(_stmt)
    }
  }

  /**
   * Deletes every child of the given parent but not the parent row itself.
   */
  override fun deleteItemsWithParentId(parentId: Long) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfDeleteItemsWithParentId.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, parentId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteItemsWithParentId.release(_stmt)
    }
  }

  /**
   * Runs the inherited deleteByPackageName inside one transaction, so all of its deletes commit
   * together or none do.
   */
  override fun deleteByPackageName(packageName: String) {
    __db.beginTransaction()
    try {
      super.deleteByPackageName(packageName)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every row with this package name, but not rows that only list one of them as parent.
   */
  override fun deleteItemByPackageName(packageName: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfDeleteItemByPackageName.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, packageName)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteItemByPackageName.release(_stmt)
    }
  }

  override fun deleteItemsByParentPackageName(packageName: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfDeleteItemsByParentPackageName.acquire()
    var _argIndex: Int = 1
    _stmt.bindString(_argIndex, packageName)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteItemsByParentPackageName.release(_stmt)
    }
  }

  /**
   * Passing a null itemId binds NULL, so id IS NOT NULL leaves out no row that has an id.
   */
  override fun shiftFolderItems(
    parentId: Long,
    leftAfter: Int,
    shift: Int,
    itemId: Long?
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfShiftFolderItems.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, shift.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, parentId)
    _argIndex = 3
    _stmt.bindLong(_argIndex, leftAfter.toLong())
    _argIndex = 4
    // The fourth placeholder is the row to skip, usually the item being placed.
    if (itemId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, itemId)
    }
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfShiftFolderItems.release(_stmt)
    }
  }

  /**
   * Binds shift first and pageAfter second, matching the order of the placeholders in the SQL.
   */
  override fun shiftPage(pageAfter: Int, shift: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SqlStatement = __preparedStmtOfShiftPage.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, shift.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, pageAfter.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfShiftPage.release(_stmt)
    }
  }

  /**
   * Tells Room that this DAO needs no type converter classes.
   */
  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
