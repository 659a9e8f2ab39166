/*
 * Serves three buttons, chosen by the action code. Code 0 passes a back press to the activity's
 * back dispatcher, so the button acts like the system back key. Code 1 asks for confirmation
 * before restoring, and any other code starts deletion through fragment.confirmDelete. Both
 * restore and delete first require at least one item in selectedMedia or selectedNotes and
 * otherwise show a toast asking for a selection.
 */
package app.capture

import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import com.callanix.lock.app.hider.R

class SelectionClickListener(private val fragment: RecycleFragment, private val action: Int) : android.view.View.OnClickListener {
    
    override fun onClick(view: android.view.View?) {
        when (action) {
            0 -> {
                // Back button: hand over to the back-press handling
                if (AndroidUtils.isFragmentAlive(fragment)) {
                    // Going through the dispatcher lets any registered back callbacks, such as the
                    // selection handling, run before the activity closes.
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            1 -> {
                // Ask before restoring the selected items
                when {
                    // Either list being non-empty is enough, so one selected note allows a restore
                    // even while media is shown.
                    fragment.selectedMedia.isEmpty() && fragment.selectedNotes.isEmpty() -> {
                        // When the fragment is detached, the click is dropped silently.
                        if (AndroidUtils.isFragmentAlive(fragment)) {
                            AndroidUtils.showToastOnUi(
                                fragment.requireActivity(),
                                fragment.getString(R.string.please_select_item),
                                true
                            )
                        }
                    }
                    else -> {
                        if (AndroidUtils.isFragmentAlive(fragment)) {
                            // Nothing is restored here. The user's choice is handled by
                            // ResultCallback with the code 0.
                            DialogHelper.showCommonDialog(
                                fragment.requireActivity(),
                                R.drawable.img_recycle,
                                fragment.getString(R.string.restore_),
                                fragment.getString(R.string.are_you_sure_want_to_restore),
                                false,
                                null,
                                fragment.getString(R.string.restore),
                                fragment.getString(R.string.cancel),
                                callback = ResultCallback(fragment, 0)
                            )
                        }
                    }
                }
            }
            else -> {
                // Reached for every action code other than 0 and 1.
                when {
                    fragment.selectedMedia.isEmpty() && fragment.selectedNotes.isEmpty() -> {
                        if (AndroidUtils.isFragmentAlive(fragment)) {
                            AndroidUtils.showToastOnUi(
                                fragment.requireActivity(),
                                fragment.getString(R.string.please_select_item),
                                true
                            )
                        }
                    }
                    else -> {
                        // Unlike restore, this path does not check whether the fragment is alive
                        // before handing over to the fragment.
                        fragment.confirmDelete(false)
                    }
                }
            }
        }
    }
}
