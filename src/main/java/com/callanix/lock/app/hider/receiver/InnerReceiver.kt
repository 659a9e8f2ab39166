/*
 * Turns CLOSE_SYSTEM_DIALOGS broadcasts into home-key and recent-apps callbacks on one
 * OnHomePressedListener. The listener sits in a companion-level WeakReference, so every instance
 * shares it and it does not keep the listener alive. registerReceiver sets the listener before
 * registering and returns null if registration is refused; unregister removes the receiver and
 * clears the listener, so the two calls belong together.
 */
package com.callanix.lock.app.hider.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.callanix.lock.app.hider.interfaces.OnHomePressedListener
import java.lang.ref.WeakReference

class InnerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: ""

        if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
            if (reason != null) {
                // Nothing happens once the listener is cleared or garbage-collected; exceptions
                // from the callbacks are swallowed so they never leave onReceive.
                mListener?.get()?.let {
                    when (reason) {
                        SYSTEM_DIALOG_REASON_HOME_KEY -> {
                            try {
                                it.onHomePressed()
                            } catch (_: Exception) {
                            }
                        }

                        SYSTEM_DIALOG_REASON_RECENT_APPS -> {
                            try {
                                it.onHomeLongPressed()
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        /**
         * Any reason string other than these two falls through the when without a callback.
         */
        private const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private var mListener: WeakReference<OnHomePressedListener?>? = null

        /**
         * Passing null clears the reference instead of wrapping null.
         */
        fun changeCallback(listener: OnHomePressedListener?) {
            mListener = if (listener != null) WeakReference(listener) else null
        }

        fun registerReceiver(
            context: Context,
            mListener: OnHomePressedListener
        ): InnerReceiver? {
            changeCallback(mListener)
            val receiver = InnerReceiver()
            try {
                context.registerReceiver(
                    receiver,
                    IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } catch (_: SecurityException) {
                return null
            }

            return receiver
        }

        /**
         * The listener is cleared even when mReceiver is null, so a failed registration still
         * drops the reference.
         */
        fun unregister(context: Context, mReceiver: InnerReceiver?) {

            if (mReceiver != null) {
                try {
                    context.unregisterReceiver(mReceiver)
                } catch (_: Exception) {
                }
            }
            mListener = null
        }
    }
}
