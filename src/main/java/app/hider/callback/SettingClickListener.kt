/*
 * Handles one of three settings-screen clicks, chosen by mode. Mode 0 closes the activity, mode 1
 * opens RecoveryActivity flagged as a pattern-lock change, and any other value opens
 * PatternCodeActivity with pattern action 2. Both launches go through the activity's
 * unlockLauncher, so their results return to whatever callback that launcher was registered with.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import com.callanix.lock.app.hider.ui.activity.PatternCodeActivity
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity
import com.callanix.lock.app.hider.ui.activity.SettingActivity

/**
 * mode is fixed at construction, so each button needs its own instance.
 */
class SettingClickListener(
    private val instance: SettingActivity, private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val s = instance
        when (mode) {
            0 -> s.finish()
            1 -> s.unlockLauncher.launch(
                Intent(s, RecoveryActivity::class.java)
                    .putExtra("IS_FROM_PATTERN_LOCK", true)
                    .putExtra("IS_CHANGE", true)
            )
            else -> s.unlockLauncher.launch(
                Intent(s, PatternCodeActivity::class.java)
                    .putExtra("PATTERN_LOCK_ACTION", 2)
            )
        }
    }
}
