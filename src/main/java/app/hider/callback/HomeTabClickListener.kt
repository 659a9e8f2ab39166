/*
 * Handles clicks in the home screen's onboarding and tab area, with the action integer choosing
 * the behavior. Action 0 flips the pager between pages 0 and 1 and keeps the activity's tab
 * selection matched to the page. The other actions are gated on the storage permission prompt.
 * While the prompt is visible they only show a toast asking for storage permission. Otherwise
 * action 1 opens the premium screen, and any other value opens IntruderActivity.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import app.binding.OnboardingBinding
import app.dialog.openPremiumScreen
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.IntruderActivity

class HomeTabClickListener(
    private val binding: OnboardingBinding,
    private val homeActivity: ClockHomeActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = homeActivity
        val bindingUi = binding

        when (action) {
            0 -> {
                val viewPager = bindingUi.pager
                // This is a toggle on page 0 only, so any other current page, for example 2, goes
                // to page 0. selectTab gets the same index right after setCurrentItem so the tab
                // matches the page.
                if (viewPager.currentItem == 0) {
                    viewPager.setCurrentItem(1)
                    activity.selectTab(1)
                } else {
                    viewPager.setCurrentItem(0)
                    activity.selectTab(0)
                }
            }

            1 -> {
                // A visible permission prompt is treated as storage access still missing.
                // INVISIBLE or GONE both let the action through.
                if (bindingUi.buttonBinding.permissionPrompt.visibility == View.VISIBLE) {
                    AndroidUtils.showToastOnUi(activity, activity.getString(R.string.please_allow_storage_permission), true)
                } else {
                    openPremiumScreen(activity, null, null, "home_icon", null)
                }
            }

            else -> {
                if (bindingUi.buttonBinding.permissionPrompt.visibility == View.VISIBLE) {
                    AndroidUtils.showToastOnUi(activity, activity.getString(R.string.please_allow_storage_permission), true)
                } else {
                    activity.startActivity(Intent(activity, IntruderActivity::class.java))
                }
            }
        }
    }
}
