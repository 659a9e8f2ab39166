package listener

import android.widget.Switch
import app.helpers.AndroidUtils
import app.media.move.PermissionManager
import com.callanix.lock.app.hider.databinding.ActivityIntruderBinding
import com.callanix.lock.app.hider.ui.activity.IntruderActivity

/**
 * Kind 4: the intruder screen's camera-permission dialog. "Settings" (true) opens the app's
 * settings, whose return IntruderCallback kind 0 checks; "Cancel" leaves the switch off.
 */
class IntruderActionCallback(val activity: IntruderActivity, val kind: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        if (!AndroidUtils.isActivityAlive(activity)) return null
        if (p1 as Boolean) {
            PermissionManager.openAppSettings(activity, activity.storagePermissionLauncher)
        } else {
            ((activity.binding!! as ActivityIntruderBinding).idSwitch as Switch).isChecked = false
        }
        return null
    }
}
