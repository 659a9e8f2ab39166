/*
 * Handles two buttons on NoteContactActivity. Kind 0 re-runs initViews, and any other kind opens
 * AddNoteContactActivity through showInterstitialThen, carrying the activity's dataType as
 * DATA_TYPE.
 */
package app.hider.callback

import android.content.Intent
import android.view.View
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity
import com.callanix.lock.app.hider.ui.activity.NoteContactActivity

class NoteContactClickListener2(
    val activity: NoteContactActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val c = activity
        when (kind) {
            0 -> c.initViews()
            else -> c.showInterstitialThen(
                Intent(
                    c,
                    AddNoteContactActivity::class.java
                ).putExtra("DATA_TYPE", c.dataType), false
            )
        }
    }
}
