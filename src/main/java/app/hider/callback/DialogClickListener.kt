/*
 * Handles clicks for two dialogs through one listener. Kind 0 checks the note title before handing
 * off to d_2.q0. Kind 1 plays an exit animation on the dialog's root layout and dismisses the
 * dialog once it ends. Each public constructor fixes the kind and stores its arguments in three
 * untyped slots. onClick casts them back by kind, so the slot order in each constructor must match
 * the casts in onClick.
 */
package app.hider.callback

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogTitleBinding as AddNoteBinding
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.databinding.DialogLauncherBinding as DialogBinding
import com.bumptech.glide.d_2
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import databinding.LayoutNoteBinding

/**
 * The slots hold different types per kind. Kind 0 stores the note binding, the activity and the
 * layout binding. Kind 1 stores the activity, the dialog binding and the animation.
 */
class DialogClickListener private constructor(
    private val kind: Int,
    private val firstArg: Any,
    private val dialog: Dialog,
    private val secondArg: Any,
    private val thirdArg: Any
) : View.OnClickListener {

    /**
     * Builds a kind 1 listener; the animation's duration also sets the delay before the dialog is
     * dismissed.
     */
    constructor(
        activity: Activity,
        dialog: Dialog,
        optimizationInfo: DialogBinding,
        clickAnimation: Animation
    ) : this(1, activity, dialog, optimizationInfo, clickAnimation)

    /**
     * Builds a kind 0 listener. The activity goes into secondArg here, while the kind 1
     * constructor puts it in firstArg.
     */
    constructor(
        noteView: AddNoteBinding,
        activity: AddNoteContactActivity,
        dialog: Dialog,
        noteData: LayoutNoteBinding
    ) : this(0, noteView, dialog, activity, noteData)

    override fun onClick(v: View?) {
        val action = {
            when (kind) {
                0 -> {
                    val noteView = firstArg as AddNoteBinding
                    val activity = secondArg as AddNoteContactActivity
                    val noteData = thirdArg as LayoutNoteBinding
                    when {
                        // A blank or whitespace-only title shows a toast and leaves the dialog
                        // open. A non-empty title goes to d_2.q0 with a MultiCallback that saves the
                        // note once the ad closes.
                        noteView.d.text.toString().trim().isNotEmpty() -> {
                            val positionClickListener = MultiCallback(
                                activity, dialog, noteData, noteView, 0
                            )
                            d_2.q0(
                                activity,
                                "Interstitial_Add_Edit_Note_Contact_Activity",
                                positionClickListener
                            )
                        }

                        else -> {
                            val msg = activity.getString(R.string.enter_note_title)
                            AndroidUtils.showToastOnUi(activity, msg, true)
                        }
                    }
                }

                else -> {
                    // Every kind other than 0 takes this dismissal path.
                    val clickAnimation = thirdArg as Animation
                    val activity = firstArg as Activity
                    val optimizationInfo = secondArg as DialogBinding
                    val mainLayout = optimizationInfo.value as ConstraintLayout
                    when {
                        // The dialog is dismissed only while the activity is alive and the dialog
                        // is still showing; otherwise the click does nothing.
                        AndroidUtils.isActivityAlive(activity) && dialog.isShowing -> {
                            try {
                                mainLayout.startAnimation(clickAnimation)
                                // Dismissal waits for the animation's duration, so a 300 ms
                                // animation closes the dialog 300 ms after the tap. Any exception
                                // from starting the animation or posting the dismissal is dropped.
                                mainLayout.postDelayed({ dialog.dismiss() }, clickAnimation.duration)
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }
        }

        action()
    }
}
