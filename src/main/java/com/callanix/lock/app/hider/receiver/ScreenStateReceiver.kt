/*
 * Forwards screen-on and screen-off broadcasts to one LockCallback held in the companion, calling
 * onUnlock for screen on and onLock for screen off. register stores the callback, registers for
 * both actions and returns null if registration throws; unregister removes the receiver and clears
 * the callback. The field is a strong static reference, so the callback stays reachable until
 * unregister or changeCallback(null).
 */
package com.callanix.lock.app.hider.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.callanix.lock.app.hider.interfaces.LockCallback

class ScreenStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            // A null action ends handling at once; exceptions thrown by the callback are
            // swallowed.
            val action = intent.action ?: return
            when (action) {
                Intent.ACTION_SCREEN_ON -> lockCallback?.onUnlock()

                Intent.ACTION_SCREEN_OFF -> lockCallback?.onLock()

            }
        } catch (_: Exception) {
        }
    }

    companion object {
        private var lockCallback: LockCallback? = null

        fun changeCallback(callback: LockCallback?) {
            lockCallback = callback
        }

        fun register(context: Context, callback: LockCallback): ScreenStateReceiver? {
            val receiver = ScreenStateReceiver()
            // The callback is set before registering, so it stays set even when registration fails
            // and null is returned.
            changeCallback(callback)

            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
            }
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
                } else {
                    context.registerReceiver(receiver, filter)
                }
                return receiver
            } catch (e: Exception) {
                return null
            }
        }

        fun unregister(context: Context, receiver: ScreenStateReceiver?) {
            if (receiver != null) {
                try {
                    context.unregisterReceiver(receiver)
                } catch (_: Exception) {
                }
            }
            lockCallback = null
        }
    }
}
