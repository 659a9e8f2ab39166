package launcher.shortcut

import app.capture.HomeFragment
import com.callanix.lock.app.hider.common.ConnectivityReceiver

/**
 * An action run later by a dialog or a click; [kind] picks the job:
 * 8 marks the home fragment's camera dialog as closed (target = HomeFragment);
 * 12 drops the no-internet dialog the receiver holds (target = ConnectivityReceiver).
 */
class ActionDispatcher(val target: Any, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            8 -> (target as HomeFragment).isLoaded = false
            12 -> ConnectivityReceiver.dismissDialogOnly(target as ConnectivityReceiver)
        }
    }
}
