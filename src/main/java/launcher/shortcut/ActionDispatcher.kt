package launcher.shortcut

import app.capture.HomeFragment
import app.helpers.AndroidUtils
import app.hider.callback.HideAppsSaveJob
import app.hider.callback.IntruderSelectionTask
import com.callanix.lock.app.hider.common.ConnectivityReceiver
import com.callanix.lock.app.hider.databinding.ActivityHintLauncherBinding
import com.callanix.lock.app.hider.ui.activity.AllAppsActivity
import com.callanix.lock.app.hider.ui.activity.IntruderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * An action run later by a dialog or a click; [kind] picks the job:
 * 2 keeps the apps chosen while this app isn't home as the temp hidden list, as the user goes to
 *   set it home (target = AllAppsActivity; returning to the list drops it);
 * 5 hides the hint view shown while the hide-icon guide was open (target = its screen's binding);
 * 6 takes the deleted intruder photos off the list and ends selection (target = IntruderActivity);
 * 8 marks the home fragment's camera dialog as closed (target = HomeFragment);
 * 12 drops the no-internet dialog the receiver holds (target = ConnectivityReceiver).
 */
class ActionDispatcher(val target: Any, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> CoroutineScope(Dispatchers.IO).launch { HideAppsSaveJob(target as AllAppsActivity, true, false) }
            5 -> AndroidUtils.setGone((target as ActivityHintLauncherBinding).idView)
            6 -> (target as IntruderActivity).runOnUiThread(IntruderSelectionTask(target, 1))
            8 -> (target as HomeFragment).isLoaded = false
            12 -> ConnectivityReceiver.dismissDialogOnly(target as ConnectivityReceiver)
        }
    }
}
