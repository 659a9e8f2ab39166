/*
 * Dispatches taps on AddNoteContactActivity. Mode 0 re-runs initViews. Any other mode loads
 * contacts when READ_CONTACTS is already granted and otherwise launches the activity's permission
 * request.
 */
package app.hider.callback

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.callanix.lock.app.hider.ui.activity.AddNoteContactActivity

class NoteContactClickListener(private val activity: AddNoteContactActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val action = {
            when (mode) {
                0 -> {
                    activity.initViews()
                }

                else -> {
                    when {
                        // The permission is checked on every tap, so a grant or revocation since
                        // the last tap is seen here.
                        ContextCompat.checkSelfPermission(
                            activity, Manifest.permission.READ_CONTACTS
                        ) == PackageManager.PERMISSION_GRANTED -> {
                            activity.loadContacts()
                        }

                        else -> {
                            // The request is passed as a one-element array holding READ_CONTACTS.
                            activity.permissionLauncher.launch(
                                arrayOf(Manifest.permission.READ_CONTACTS)
                            )
                        }
                    }
                }
            }
        }

        action()
    }
}
