package com.callanix.lock.app.hider.interfaces

/** Told by ConnectivityReceiver when the network comes or goes. */
interface ConnectivityReceiverListener {
    fun onNetworkChanged(isConnected: Boolean)
}
