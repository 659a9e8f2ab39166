/*
 * Click handler that picks its action by `kind`: 0 closes the activity, and 1 opens
 * SettingActivity with the APP_LOCK_SETTING extra set to true. Any other kind saves lockedApps as
 * JSON, sets Constant.isPasswordSet, and passes the activity, a placement name and an
 * AdCloseHandler to d_2.q0.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.ui.activity.AppLockActivity
import com.callanix.lock.app.hider.ui.activity.SettingActivity
import com.callanix.lock.app.hider.util.Constant
import com.google.gson.Gson
import app.dialog.setStringPref

class AppLockClickListener(val activity: AppLockActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            };

            1 -> { val intent = Intent(activity, SettingActivity::class.java)
                intent.putExtra("APP_LOCK_SETTING", true)
                activity.startActivity(intent)
            };

            else -> {
                activity.lockedApps.distinct()
                val listAsString = Gson().toJson(activity.lockedApps)
                // The list is saved under HIDE_APP_LIST, not the APP_LOCK_LIST key that
                // AppLockCallback writes in normal mode.
                setStringPref("HIDE_APP_LIST", listAsString)
                Constant.isPasswordSet = true
                d_2.q0(activity, "Interstitial_HideApps", AdCloseHandler(activity, false))
            };
        }
    }
}
