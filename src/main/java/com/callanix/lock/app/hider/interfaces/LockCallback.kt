package com.callanix.lock.app.hider.interfaces

/** Told when the screen turns off (lock) or on (unlock). */
interface LockCallback {
    fun onLock()

    fun onUnlock()
}
