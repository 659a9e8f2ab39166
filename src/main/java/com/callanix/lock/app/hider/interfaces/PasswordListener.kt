package com.callanix.lock.app.hider.interfaces

/** The listener that AppLockOverlay holds; nothing calls into it. */
interface PasswordListener
