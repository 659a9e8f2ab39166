/*
 * Routes taps from MediaActivity controls to one action per mode. Mode 0 closes the FAB menu and
 * re-runs initViews, and mode 1 asks to unhide. Mode 2 tears down playback and its dialog, mode 3
 * opens BrowseMediaActivity for the current media type, and any other mode opens the create-folder
 * dialog. All the state it changes lives on the activity, so the listener holds only the activity
 * and the mode.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import app.dialog.DialogHelper

class MediaClickListener(private val activity: MediaActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val result = {
            when (mode) {
                0 -> {
                    activity.closeFabMenu()
                    activity.initViews()
                }

                1 -> activity.confirmUnhide(false)
                2 -> {
                    // The player is stopped and released before its reference is set to null and
                    // isPlaying is cleared. A later mode 2 tap therefore finds no player and goes
                    // straight to the dialog step.
                    val stopMediaPlayer = {
                        activity.mediaPlayer?.apply {
                            stop()
                            release()
                        }
                        activity.mediaPlayer = null
                        activity.isPlaying = false
                    }
                    stopMediaPlayer()

                    val dismissDialog = {
                        activity.dialog?.let {
                            // The dialog is dismissed only if it is showing and the activity is
                            // not finishing.
                            if (it.isShowing && !activity.isFinishing) {
                                it.dismiss()
                            }
                        }
                    }
                    dismissDialog()

                    System.gc()
                }

                3 -> {
                    activity.closeFabMenu()

                    // MEDIA_TYPE carries activity.mediaType, so the browse screen opens for the
                    // same kind of media; startWithAd gets true.
                    val intent = { Intent(activity, BrowseMediaActivity::class.java) }
                        .invoke()
                        .putExtra("MEDIA_TYPE", activity.mediaType)

                    activity.startWithAd(intent, true)
                }

                else -> {

                    activity.closeFabMenu()
                    // MediaActionHandler in mode 2 receives the dialog's result. The activity's
                    // displayList is passed as the media list, with no default text, no negative
                    // button and no refresh.
                    DialogHelper.showEditDialog(
                        activity = activity,
                        iconResId = R.drawable.img_folder,
                        title = activity.getString(R.string.create_new_folder),
                        hint = activity.getString(R.string.enter_folder_name),
                        positiveButtonText = activity.getString(R.string.ok),
                        negativeButtonText = null,
                        defaultText = null,
                        shouldRefresh = false,
                        modelMedia = null,
                        mediaList = activity.displayList,
                        callback = MediaActionHandler(activity, 2)
                    )
                }
            }
        }

        result()
    }
}
