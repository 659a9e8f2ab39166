/*
 * Handles the clicks on LauncherSelectionActivity. Mode 0 closes the screen, and modes 1 and 2
 * pick a launcher option. Any other mode confirms the pick: if isDefaultLauncher reports true, it
 * applies the pick unless the saved preference already names it; otherwise it finishes with
 * RESULT_OK.
 */
package app.hider.callback

import android.app.Activity
import android.view.View
import app.dialog.isDefaultLauncher
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.showMessageOnUi
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity

internal class LauncherSelectionClickListener(
    private val activity: LauncherSelectionActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val a = activity

                a.finish()
            }
            1 -> {
                val a = activity

                a.selectLauncher(1)
            }
            2 -> {
                val a = activity

                a.selectLauncher(2)
            }
            else -> {
                val a = activity

                // A destroyed activity makes this click do nothing.
                if (isActivityAlive(a)) {
                    val isSystemLauncher = isDefaultLauncher(a)
                    if (isSystemLauncher) {
                        val selectedLauncher = app.dialog.getStringPref("SELECTED_LAUNCHER_NAME", null)
                        // Option 1 pairs with the saved value default_launcher and option 2 with
                        // launcher_like_google. Any other selectedLauncher value does nothing. If
                        // the preference was never set, null matches neither, so the pick is
                        // applied.
                        when (a.selectedLauncher) {
                            1 -> {
                                // For example, saved default_launcher with option 1 only shows the
                                // message, while with option 2 it calls applySelectedLauncher.
                                if (selectedLauncher != "default_launcher") {
                                    a.applySelectedLauncher()
                                } else {
                                    val msg = a.getString(R.string.launcher_is_already_selected)
                                    a.showMessageOnUi(msg)
                                }
                            }
                            2 -> {
                                if (selectedLauncher != "launcher_like_google") {
                                    a.applySelectedLauncher()
                                } else {
                                    val msg = a.getString(R.string.launcher_is_already_selected)
                                    a.showMessageOnUi(msg)
                                }
                            }
                        }
                    } else {
                        // When isDefaultLauncher is false, the screen returns RESULT_OK without
                        // applying anything.
                        a.setResult(Activity.RESULT_OK)
                        a.finish()
                    }
                }
            }
        }
    }
}
