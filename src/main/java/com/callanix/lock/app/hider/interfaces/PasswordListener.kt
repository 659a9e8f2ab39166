package com.callanix.lock.app.hider.interfaces

/** The listener that AppLockOverlay holds; [invoke] hides the lock. Nothing calls into it. */
interface PasswordListener {
    fun invoke()
}
