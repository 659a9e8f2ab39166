/*
 * Handles five kinds of callback, chosen by the integer type, by casting the untyped argument and
 * the two captured objects to what that branch needs. Type 0 applies a search query to the app
 * list adapter and then notifies the fragment. Types 1 and 3 give single-choice toggle selection
 * over a folder list. Type 2 builds and shows the settings dialog, wiring each row to a listener.
 * Any other type opens a saved password entry for editing, or queues it for restore. invoke always
 * returns Unit, and a caller passing the wrong types for a branch gets a ClassCastException.
 */
package app.launcher.callbacks

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.AppsAdapter
import app.binding.AllAppsBinding
import app.binding.OnboardingBinding
import app.dialog.ResultUtils
import app.dialog.ClickInvoker
import app.dialog.DialogDismissListener3 as DialogCloseListener
import app.dialog.DialogDismissListener
import app.dialog.DialogHelper
import app.dialog.MenuActionClickListener
import app.dialog.NavigationClickListener
import app.dialog.SystemBarsOnShowListener
import app.dialog.getDataHolder
import app.dialog.getStringPref
import app.dispatch.ActionBarBinding
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import app.hider.adapter.FolderAdapter
import app.hider.callback.ClockHomeActionHandler
import app.ui.action.DispatchClickListener
import views.ViewFinder
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.fragments.AllAppsFragment
import com.callanix.lock.app.hider.model.ModelClass
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.callanix.lock.app.hider.ui.activity.MediaActivity
import com.callanix.lock.app.hider.ui.activity.ShowPasswordActivity
import kotlin.jvm.internal.Ref

/**
 * first and second have no fixed type, and their meaning depends only on type, so a mismatched
 * pair is not detected when the callback is built but fails with a cast error when invoke runs.
 */
class ActionCallback(val type: Int, val first: Any, val second: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val it = arg as String
                val b = first as AllAppsBinding
                val f = second as AllAppsFragment

                // A null adapter, or one that is not an AppsAdapter, skips filtering, but
                // onSearchUpdated still runs.
                b.recyclerView.adapter.let { adapter ->
                    if (adapter is AppsAdapter) {
                        // When the query is unchanged, for example the same text delivered twice,
                        // the refilter and the full rebind are skipped.
                        if (adapter.filterText != it) {
                            adapter.filterText = it
                            adapter.applyFilter()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                f.onSearchUpdated()
            }
            1 -> {
                val pos = arg as Int
                // The adapter is read from the Ref holder each time the callback runs, so a tap
                // before the holder is filled does nothing.
                val mediaAdapter = (first as Ref.ObjectRef<*>).element as FolderAdapter?
                if (mediaAdapter != null) {
                    val list = second as ArrayList<ModelMedia>
                    // Every other item is cleared and rebound, and then the tapped item is
                    // toggled. Example: with three items and item 1 selected, tapping 2 clears 0
                    // and 1 and selects 2, and tapping 2 again leaves nothing selected. pos must
                    // be a valid index for list.
                    for (i in list.indices) {
                        if (i != pos) {
                            list[i].isSelected = false
                            mediaAdapter.notifyItemChanged(i)
                        }
                    }
                    list[pos].isSelected = !list[pos].isSelected
                    mediaAdapter.notifyItemChanged(pos)
                }
            }
            2 -> {
                val v = arg as View
                val b = first as OnboardingBinding

                val act = second as ClockHomeActivity

                // While the storage permission prompt is visible, the settings dialog is not built
                // and only a toast is shown.
                if (b.buttonBinding.permissionPrompt.visibility == View.VISIBLE) {
                    AndroidUtils.showToastOnUi(act,act.getString(R.string.please_allow_storage_permission), true)
                } else {

                    // One handler is shared by the ClickInvoker and DispatchClickListener rows
                    // below, and each row passes its own number to it.
                    val clickHandler = ClockHomeActionHandler(act, 2)

                    if (AndroidUtils.isActivityAlive(act)) {
                        // The dialog already tracked by DialogHelper is dismissed before
                        // currentDialog is replaced on the next lines.
                        DialogHelper.dismissDialog()
                        // When isClickAllowed returns false, no dialog is built and the tap has no
                        // further effect.
                        if (KeyboardUtils.isClickAllowed()) {
                            DialogHelper.currentDialog = Dialog(act, R.style.SettingDialog)
                            // The view is inflated with no parent, so its root must itself be a
                            // ConstraintLayout for the cast further down.
                            val root = act.layoutInflater.inflate(R.layout.dialog_setting, null, false)

                            // Fails on the first view of the settings layout that is missing
                            fun missingView(id: Int): Nothing {
                                val resourceName = root.resources.getResourceName(id)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }

                            // Every listed child must exist, or missingView throws with that
                            // view's resource name. The idView, ivBg, tvRemoveAds and
                            // tvRemoveAdsDesc lookups only check presence.
                            val clRemoveAd = ViewFinder.findChildViewById(R.id.clRemoveAd, root) as ConstraintLayout?
                                ?: missingView(R.id.clRemoveAd)
                            val actionBarView = ViewFinder.findChildViewById(R.id.idActionBar, root)
                                ?: missingView(R.id.idActionBar)
                            val actionBar = ActionBarBinding.bind(actionBarView)
                            val idChangePass = ViewFinder.findChildViewById(R.id.idChangePass, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idChangePass)
                            val idChangeQues = ViewFinder.findChildViewById(R.id.idChangeQues, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idChangeQues)
                            val idIntruder = ViewFinder.findChildViewById(R.id.idIntruder, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idIntruder)
                            val idLanguage = ViewFinder.findChildViewById(R.id.idLanguage, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idLanguage)
                            val idLauncher = ViewFinder.findChildViewById(R.id.idLauncher, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idLauncher)
                            val idPrivacyPolicy = ViewFinder.findChildViewById(R.id.idPrivacyPolicy, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idPrivacyPolicy)
                            val idRateUs = ViewFinder.findChildViewById(R.id.idRateUs, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idRateUs)
                            val idShare = ViewFinder.findChildViewById(R.id.idShare, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idShare)
                            val idTerms = ViewFinder.findChildViewById(R.id.idTerms, root) as LinearLayoutCompat?
                                ?: missingView(R.id.idTerms)
                            ViewFinder.findChildViewById(R.id.idView, root) ?: missingView(R.id.idView)
                            ViewFinder.findChildViewById(R.id.ivBg, root) as AppCompatImageView?
                                ?: missingView(R.id.ivBg)
                            val tvPassRecovery = ViewFinder.findChildViewById(R.id.tvPassRecovery, root) as AppCompatTextView?
                                ?: missingView(R.id.tvPassRecovery)
                            ViewFinder.findChildViewById(R.id.tvRemoveAds, root) as AppCompatTextView?
                                ?: missingView(R.id.tvRemoveAds)
                            ViewFinder.findChildViewById(R.id.tvRemoveAdsDesc, root) as AppCompatTextView?
                                ?: missingView(R.id.tvRemoveAdsDesc)

                            val layout = root as ConstraintLayout
                            // currentDialog is read back from DialogHelper, so all setup below is
                            // skipped if it is null.
                            val dialog = DialogHelper.currentDialog
                            if (dialog != null) {
                                dialog.setContentView(layout)
                                dialog.window?.let {
                                    it.setGravity(Gravity.END)
                                    // The window fills the screen, has a transparent background
                                    // and is aligned to the end edge.
                                    it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                                    it.setBackgroundDrawableResource(android.R.color.transparent)
                                    it.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                                    // FLAG_SECURE keeps the settings window out of screenshots and
                                    // off non-secure displays.
                                    it.setFlags(
                                        WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE
                                    )
                                    it.attributes.windowAnimations = R.style.SettingDialogAnimation
                                }
                                AndroidUtils.hideSystemUi(dialog)
                                // setCancelable(true) lets the back key close the dialog, and
                                // closing it goes through DialogDismissListener(1).
                                dialog.setCancelable(true)

                                dialog.setOnDismissListener(DialogDismissListener(1))

                                dialog.setOnShowListener(SystemBarsOnShowListener(dialog, 0))

                                // For ad-free users the remove-ads row is hidden, but it still
                                // receives its click listener.
                                if (ResultUtils.isAdFree()) {
                                    AndroidUtils.hideView(clRemoveAd)
                                }
                                clRemoveAd.setOnClickListener(ClickInvoker(clickHandler, 1))

                                val backIcon = actionBar.backIcon
                                AndroidUtils.adjustBackIcon(backIcon)
                                actionBar.titleText.text = act.getString(R.string.settings)

                                // A stored CLOCK_LOCK_QUES_ANS value switches the row text from
                                // setting up password recovery to changing the questions.
                                if (getStringPref("CLOCK_LOCK_QUES_ANS", null) == null) {
                                    tvPassRecovery.text = act.getString(R.string.password_recovery)
                                } else {
                                    tvPassRecovery.text = act.getString(R.string.change_questions)
                                }

                                // ClickInvoker numbers 0 to 3 select actions on clickHandler, and
                                // NavigationClickListener numbers 0 to 3 select destinations from
                                // the activity. The launcher row alone receives the dialog,
                                // through DispatchClickListener.
                                idChangePass.setOnClickListener(ClickInvoker(clickHandler, 2))
                                idChangeQues.setOnClickListener(NavigationClickListener(act, act, 1))
                                idShare.setOnClickListener(MenuActionClickListener(act, 1))
                                idTerms.setOnClickListener(NavigationClickListener(act, act, 2))
                                idPrivacyPolicy.setOnClickListener(NavigationClickListener(act, act, 3))
                                idLauncher.setOnClickListener(DispatchClickListener(dialog, act, clickHandler, 5))
                                idLanguage.setOnClickListener(ClickInvoker(clickHandler, 3))
                                idRateUs.setOnClickListener(ClickInvoker(clickHandler, 0))
                                idIntruder.setOnClickListener(NavigationClickListener(act, act, 0))
                                backIcon.setOnClickListener(DialogCloseListener(dialog, act))

                                // Liveness is checked again just before show, because showing a
                                // dialog on a finished activity throws. The isShowing check stops
                                // a second show of the same dialog.
                                if (AndroidUtils.isActivityAlive(act)) {
                                    if (!dialog.isShowing) {
                                        dialog.show()
                                    }
                                }
                            }
                        }
                    }

                }

                Unit
            }
            3 -> {
                val pos = arg as Int
                val mediaAdapter = (first as Ref.ObjectRef<*>).element as FolderAdapter?
                if (mediaAdapter != null) {
                    val m = second as MediaActivity
                    // This uses the same single-choice toggle as type 1, but over the activity's
                    // folderList instead of a captured list.
                    for (i in m.folderList.indices) {
                        if (i != pos) {
                            m.folderList[i].isSelected = false
                            mediaAdapter.notifyItemChanged(i)
                        }
                    }
                    m.folderList[pos].isSelected = !m.folderList[pos].isSelected
                    mediaAdapter.notifyItemChanged(pos)
                }
            }
            else -> {
                val pos = arg as Int
                val f = first as ShowPasswordActivity
                val passType = second as String

                // When opened from the recycle view, the tapped entry is added to selectedList and
                // a restore prompt is shown. Otherwise the entry goes into the shared data holder,
                // and the editor opens with IS_EDIT true and the password type passed through.
                if (f.isFromRecycle) {
                    f.selectedList.add(f.passwordList[pos] as ModelClass)
                    f.showRestoreDialog()
                } else {
                    getDataHolder().modelClass = f.passwordList[pos] as ModelClass
                    f.showInterstitialThenOpen(
                        Intent(f,AddPasswordActivity::class.java)
                            .putExtra("PASS_TYPE", passType)
                            .putExtra("IS_EDIT", true), false
                    )
                }
                Unit
            }
        }

        return Unit
    }

}
