package com.callanix.lock.app.hider.launcher_2.interfaces

import entities.GridItem

interface HomeScreenGridItemsDao {
    fun insert(item: GridItem): Long

    fun insertAll(items: List<GridItem>)

    fun getFolderItems(parentId: Long): List<GridItem>

    fun getAllItems(): List<GridItem>

    fun getItemCount(): Int

    fun getItemsPaginated(limit: Int, offset: Int): List<GridItem>

    fun updateAppTitle(title: String, packageName: String)

    fun updateItemTitle(title: String, id: Long): Int

    fun updateItemPosition(left: Int, top: Int, right: Int, bottom: Int, page: Int, docked: Boolean, parentId: Long?, id: Long)

    /** Removes an item and, for a folder, the items in it. */
    fun deleteById(id: Long) {
        deleteItemById(id)
        deleteItemsWithParentId(id)
    }

    fun deleteItemById(id: Long)

    fun deleteItemsWithParentId(parentId: Long)

    /** Removes a package's items; the children of its folders go first, while their parents still match. */
    fun deleteByPackageName(packageName: String) {
        deleteItemsByParentPackageName(packageName)
        deleteItemByPackageName(packageName)
    }

    fun deleteItemByPackageName(packageName: String)

    fun deleteItemsByParentPackageName(packageName: String)

    fun shiftFolderItems(parentId: Long, leftAfter: Int, shift: Int, itemId: Long?)

    fun shiftPage(pageAfter: Int, shift: Int)
}
