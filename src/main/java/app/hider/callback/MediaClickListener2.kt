package app.hider.callback

import android.content.Intent
import android.view.View
import app.helpers.AndroidUtils.Companion.showToastOnUi
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity

/**
 * Click listener for ChildMediaActivity; [type] selects the action.
 */
class MediaClickListener2(
    private val activity: ChildMediaActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Stop playback and close the player dialog
            0 -> {
                with(activity) {
                    // The reference is nulled right after release so later code does not reuse the
                    // released player.
                    mediaPlayer?.apply {
                        stop()
                        release()
                    }
                    mediaPlayer = null
                    isPlaying = false

                    val currentDialog = dialog
                    // Dismisses only a dialog that is showing, and only while the activity is not
                    // finishing.
                    if (currentDialog != null && currentDialog.isShowing && !isFinishing) {
                        dialog?.dismiss()
                    }
                    // System.gc() only requests a collection. It does not guarantee one.
                    System.gc()
                }
            }
            // Open the media browser for this child folder
            1 -> {
                with(activity) {
                    // The FAB menu is collapsed before either launching the browser or the back handling.
                    collapseFabMenu()
                    // The extra keys are plain strings. The receiving screen must read the same
                    // names.
                    ChildMediaActivity.launchInterstitial(
                        this,
                        false,
                        Intent(activity, BrowseMediaActivity::class.java)
                            .putExtra("MEDIA_TYPE", mediaType)
                            .putExtra("IS_FROM_CHILD_FOLDER", true)
                            .putExtra("CHILD_FOLDER_PATH", folderPath)
                            .putExtra("CHILD_FOLDER_NAME", folderName),
                        true
                    )
                }
            }
            2 -> {
                with(activity) {
                    collapseFabMenu()
                    initViews()
                }
            }
            // Act on the selected items, or ask to select at least one
            else -> {
                // Covers every type other than 0, 1 and 2.
                if (activity.selectedList.isNotEmpty()) {
                    activity.unhideSelected(false)
                } else {
                    showToastOnUi(activity, activity.getString(R.string.select_atleast_one_item), false)
                }
            }
        }
    }
}
