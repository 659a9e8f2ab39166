package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.callanix.lock.app.hider.R
import com.technozer.customadstimer.AppDataUtils

/**
 * Shows the update prompt of [layoutId] with [message]. Update opens [link], asks for the prompt
 * again on the caller's next resume (AppDataUtils.u) and reports true, so the caller waits;
 * Cancel (or closing the dialog) reports false, so the caller goes on.
 */
class UpdateDialogRunnable(
    private val activity: Activity,
    private val message: String,
    private val link: String,
    private val layoutId: Int,
    private val callback: (Boolean) -> Unit,
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = Dialog(activity)
        val view = activity.layoutInflater.inflate(layoutId, null, false)
        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.tvMessage).text = message
        var answered = false
        view.findViewById<View>(R.id.btnUpdate).setOnClickListener {
            answered = true
            AppDataUtils.u = true
            dialog.dismiss()
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
            }
            callback(true)
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener {
            if (!answered) {
                answered = true
                callback(false)
            }
        }
        dialog.show()
    }
}
