/*
 * Listens for a custom PREMIUM_UPDATED action; when it arrives, it calls AppDataUtils.g0(true) and
 * then notifies the listener passed to the constructor. receiverRegister wraps the listener in a
 * new receiver and registers it as not exported, so broadcasts from other apps do not reach it;
 * receiverUnregister removes it.
 */
package com.callanix.lock.app.hider.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.callanix.lock.app.hider.interfaces.UpdatePremiumListener
import com.technozer.customadstimer.AppDataUtils

open class UpdatePremiumReceiver(private var listener: UpdatePremiumListener? = null) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action != null) {
            if (intent.action == "com.callanix.lock.app.hider.util.Constant.PREMIUM_UPDATED") {

                AppDataUtils.g0(true)
                listener?.updatePremium()
            }
        }
    }

    companion object {
        @JvmStatic
        fun receiverRegister(
            context: Context,
            updatePremiumListener: UpdatePremiumListener
        ): UpdatePremiumReceiver {
            val updatePremiumReceiver = UpdatePremiumReceiver(updatePremiumListener)
            try {
                val filter = IntentFilter()
                filter.addAction("com.callanix.lock.app.hider.util.Constant.PREMIUM_UPDATED")
                context.registerReceiver(
                    updatePremiumReceiver,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } catch (_: IllegalArgumentException) {
            }
            // The receiver is returned even when registration threw IllegalArgumentException, so
            // callers cannot tell whether it is registered.
            return updatePremiumReceiver
        }

        @JvmStatic
        fun receiverUnregister(context: Context, receiver: UpdatePremiumReceiver?) {
            // A null receiver is skipped, and an IllegalArgumentException from unregistering one
            // that is not registered is swallowed.
            if (receiver != null) {
                try {
                    context.unregisterReceiver(receiver)
                } catch (_: IllegalArgumentException) {
                }
            }

        }
    }
}
