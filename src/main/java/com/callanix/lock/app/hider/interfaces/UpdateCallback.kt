package com.callanix.lock.app.hider.interfaces

/** Progress of a move, hide or delete of several media files. */
interface UpdateCallback {
    fun onMaxProgress(total: Int)

    fun onUpdate(progress: Int)
}
