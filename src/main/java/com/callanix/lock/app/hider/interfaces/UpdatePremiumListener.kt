package com.callanix.lock.app.hider.interfaces

/** Told by UpdatePremiumReceiver when a purchase makes the user premium. */
interface UpdatePremiumListener {
    fun updatePremium()
}
