/*
 * Holds app-wide listener, receiver and flag state as JVM-static fields and starts a registration
 * coroutine. start stores the two listeners, then launches ReceiverRegistrar on the IO dispatcher
 * and returns without waiting for it.
 */
package app.dialog

import android.app.Activity
import com.callanix.lock.app.hider.interfaces.LockCallback
import com.callanix.lock.app.hider.interfaces.OnHomePressedListener
import com.callanix.lock.app.hider.receiver.InnerReceiver
import com.callanix.lock.app.hider.receiver.ScreenStateReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Entry point for the promo-dialog hub. Call [start] from the host Activity. */
object PromoLauncher {
    @JvmField
    var homePressedListener: OnHomePressedListener? = null

    @JvmField
    var lockCallback: LockCallback? = null

    @JvmField
    var screenStateReceiver: ScreenStateReceiver? = null

    @JvmField
    var innerReceiver: InnerReceiver? = null

    @JvmField
    var isRegistered: Boolean = false

    /** Set once the splash has started the app. */
    @JvmField
    var appStarted: Boolean = false

    @JvmField
    var pendingLauncher: Any? = null

    @JvmField
    var callback: Any? = null

    /**
     * Both forwarders are built on first value access, with Kotlin's default synchronized lazy
     * initialization, so each yields one instance.
     */
    @JvmField
    val lockStateForwarderLazy = lazy { LockStateForwarder() }

    @JvmField
    val homeKeyForwarderLazy = lazy { HomeKeyForwarder() }

    fun start(activity: Activity, withRateCheck: Boolean, homePressedListener: OnHomePressedListener?, lockCallback: LockCallback?) {
        // Each call replaces the listeners stored earlier, and they are set before the coroutine
        // launches.
        PromoLauncher.homePressedListener = homePressedListener
        PromoLauncher.lockCallback = lockCallback
        // A new scope is created on every call and no reference to it is kept, so nothing here
        // cancels the launched block.
        CoroutineScope(Dispatchers.IO).launch(block = ReceiverRegistrar(null, activity, withRateCheck) as suspend CoroutineScope.() -> Unit)
    }
}
