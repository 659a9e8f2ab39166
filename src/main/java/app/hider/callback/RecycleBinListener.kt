/*
 * Serves the recycle bin screen in two ways: it names the tabs for a TabLayoutMediator, and it
 * listens for an ad closing.
 */
package app.hider.callback

import app.ad.AdCloseListener
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.RecycleBinActivity
import com.google.android.material.tabs.TabLayout.Tab as TabHolder
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as TabConfigurator

class RecycleBinListener(private val activity: RecycleBinActivity) : TabConfigurator, AdCloseListener {

    override fun onConfigureTab(tab: TabHolder, position: Int) {
        // Positions 1 to 3 get the contact, secret note and password titles, while position 0 and
        // any other index fall back to media.
        tab.text = when (position) {
            1 -> activity.getString(R.string.contact)
            2 -> activity.getString(R.string.secret_note)
            3 -> activity.getString(R.string.password)
            else -> activity.getString(R.string.media)
        }
    }

    override fun onAdClose() {
        // finish is skipped when AndroidUtils.isActivityAlive reports that the activity is no
        // longer alive, because the ad can close after the screen has gone.
        if (AndroidUtils.isActivityAlive(activity)) {
            activity.finish()
        }
    }
}
