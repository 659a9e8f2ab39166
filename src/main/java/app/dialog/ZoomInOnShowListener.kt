/*
 * Each time the dialog is shown, this loads the zoom-in animation through the activity and starts
 * it on the binding's root layout.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.callanix.lock.app.hider.databinding.DialogLauncherBinding as DialogBinding
import com.callanix.lock.app.hider.R

class ZoomInOnShowListener(private val binding: DialogBinding, private val activity: Activity) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The animation is loaded anew on every show, so reopening the dialog plays it again from
        // the start.
        val animation = AnimationUtils.loadAnimation(activity, R.anim.zoom_in)
        (binding.value as ConstraintLayout).startAnimation(animation)
    }
}
