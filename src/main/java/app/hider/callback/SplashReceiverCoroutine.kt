/*
 * Runs splash start-up work on the application instance. It starts PromoLauncher, then registers
 * an AppInstallReceiver once if the hide-APK prompt preference allows it.
 */
package app.hider.callback

import app.dialog.PromoLauncher
import app.dialog.getBooleanPref
import com.callanix.lock.app.hider.base.MyApplication
import com.callanix.lock.app.hider.receiver.AppInstallReceiver
import com.callanix.lock.app.hider.ui.activity.SplashActivity

internal class SplashReceiverCoroutine(private val activity: SplashActivity) {
    suspend fun run() {
        val a = activity
        // With no application instance, nothing below runs, including the PromoLauncher start.
        val myApp = MyApplication.instance ?: return

        PromoLauncher.appStarted = true
        PromoLauncher.start(a, true, null, null)
        // The preference defaults to true when unset. The receiver is stored on the application
        // before it is registered, so later splash runs see it as non-null and skip registering
        // again.
        if (getBooleanPref("IS_HIDE_APK_ASK", true) && myApp.installReceiver == null) {
            val receiver = AppInstallReceiver()
            myApp.installReceiver = receiver
            AppInstallReceiver.register(myApp, receiver)
        }
    }
}
