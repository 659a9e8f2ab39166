/*
 * Mutable record for one media item, holding its id, type and directory codes, old and new paths
 * and file names, child folder names, date, duration, recycle path and a selection flag.
 */
package com.callanix.lock.app.hider.model

class ModelMedia {
    var id = 0
    var path: String? = null
    var size: String? = null
    var contentType = 0
    var isDirectory = 0

    var oldPath: String? = null
    var oldFileName: String? = null
    var newPath: String? = null
    var newFileName: String? = null
    var childFolderShowName: String? = null
    var childFolderEncryptName: String? = null
    var date: String? = null
    var duration: Long? = null
    var recyclepath: String? = null
    var isSelected: Boolean = false

    constructor()

    constructor(
        contentType: Int, isDirectory: Int,
        oldPath: String?, oldFileName: String?, newPath: String?, newFileName: String?,
        childFolderShowName: String?, childFolderEncryptName: String?
    ) {
        this.contentType = contentType
        this.isDirectory = isDirectory
        this.oldPath = oldPath
        this.oldFileName = oldFileName
        this.newPath = newPath
        this.newFileName = newFileName
        // Both folder names are required: the !! throws NullPointerException if either is null, so
        // the object is never built with them missing.
        this.childFolderShowName = childFolderShowName!!
        this.childFolderEncryptName = childFolderEncryptName!!
    }
}
