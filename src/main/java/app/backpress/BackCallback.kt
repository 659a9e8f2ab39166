package app.backpress

import androidx.activity.OnBackPressedCallback
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity

/** The dashboard's back ([kind] 2). */
class BackCallback(val activity: DashboardActivity, val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Opened to ask the password again over the vault: back leaves the whole task, so the
        // vault underneath stays closed. Otherwise the clock closes.
        if (activity.isVerifyPassword) activity.finishAffinity() else activity.finish()
    }
}
