package com.callanix.lock.app.hider.interfaces

/** Told by InnerReceiver when the home key is pressed or long-pressed. */
interface OnHomePressedListener {
    fun onHomePressed()

    fun onHomeLongPressed()
}
