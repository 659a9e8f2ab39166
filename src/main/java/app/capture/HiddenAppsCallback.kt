/*
 * Runs on the main thread once HideAppFragment has built the icon list, and installs a four-column
 * grid adapter that shows those icons behind an add tile. It puts an empty entry first in both the
 * fragment's hiddenApps and the icon list, so adapter positions match hiddenApps indexes as
 * launchApp expects. When showOffer is set and the hidden set changed, it bumps the special offer
 * counter and may open the offer dialog.
 */
package app.capture

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.capture.DeferredAction as HideAppFragmentAction
import app.dialog.getIntPref
import app.dialog.updateSpecialOfferCount
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.isFragmentAlive
import app.helpers.AndroidUtils.Companion.setGone
import app.helpers.AndroidUtils.Companion.setVisible
import app.listeners.MenuActionCallback
import app.pagination.DialogUtil
import com.callanix.lock.app.hider.util.Constant

class HiddenAppsCallback(private val context: FragmentActivity?, private val display: HideAppFragment, private val showOffer : Boolean) : (ArrayList<AppIcon>) -> Unit {
    override operator fun invoke(list: ArrayList<AppIcon>) {
        Log.d("TAG", "getHiddenAppList: ${Thread.currentThread().name}")
        if (context != null && context.isActivityAlive()) {
            // Both lists gain the entry together; otherwise grid position n would point at a
            // different package in hiddenApps.
            display.hiddenApps.add(0, "")
            list.add(0, AppIcon("", null))

            if (display.isFragmentAlive()) {
                val callback = MenuActionCallback(display, 10)

                val adapter = HiddenAppAdapter(0)
                adapter.activity = context
                adapter.items = list
                // Grid rows never read inflater, so this value is never cast to LayoutInflater.
                adapter.inflater = callback
                display.adapter = adapter
                val r = display.binding!!
                val lManager = GridLayoutManager(context, 4)
                r.rvHideApp.layoutManager = lManager
                r.rvHideApp.setHasFixedSize(true)
                r.rvHideApp.adapter = display.adapter
                r.rvHideApp.setVisible()
                r.idProgress.setGone()
                r.tvProgress.setGone()

            }
            // Each list must contain the other and both must be the same size. For example,
            // previous ["", a] against current ["", a, b] counts as a change, while the same
            // packages in another order do not.
            if (showOffer) {
                // only when the hidden apps changed since the previous load
                if (!display.previousApps.containsAll(display.hiddenApps) || !display.hiddenApps.containsAll(display.previousApps) || display.previousApps.size != display.hiddenApps.size) {
                    Constant.holderList
                    updateSpecialOfferCount()
                    // The dialog opens only when the stored count, read after the update above, is
                    // exactly 3.
                    if (display.isFragmentAlive() && getIntPref("SPECIAL_OFFER_SHOW_DIALOG_COUNT", 0) == 3) {
                        val activity = display.activity
                        if (activity != null) {
                            DialogUtil.show(activity, HideAppFragmentAction(display, 1))
                        }
                    }
                }
            }
        }
     }
}
