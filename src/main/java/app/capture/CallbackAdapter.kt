/*
 * One object acts as the listener for six callback interfaces. Each override casts target to the
 * type that interface needs and uses position as its index, reason or argument. Only the Player
 * event path reads kind. An instance works only through the interface that matches its target,
 * because any other override throws ClassCastException on the cast.
 */
package app.capture

import android.app.Dialog
import android.hardware.camera2.TotalCaptureResult
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import r3.MenuItemClickListener as L0_2
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import app.ad.AdCloseListener
import app.dialog.DialogHelper
import app.dialog.getScreenWidth
import app.hider.callback.DispatchTask
import app.helpers.AndroidUtils
import app.listeners.ClickHandler
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.browser.BookmarkActionListener
import com.callanix.lock.app.hider.browser.BookmarkAdapter
import com.callanix.lock.app.hider.model.ModelClass
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand as s_2
import t.L_2
import t.Q_2
import t.t0_2

/**
 * Shared callback: the interface method invoked decides what [target] is; for player events [kind] picks the call.
 */
class CallbackAdapter(
    val target: Any,
    val position: Int,
    val kind: Int,
) : AdCloseListener, ListenerSet.Event<Player.Listener>, L0_2, s_2, AsyncFunction<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * The dialog is dismissed as soon as the ad closes. The callback with true and the launch of
     * the app at position run only while the fragment is still added and not being removed.
     */
    override fun onAdClose() {
        val fragment = target as HideAppFragment
        if (AndroidUtils.isFragmentAlive(fragment)) {
            DialogHelper.dismissDialog()
            if (fragment.isAdded && !fragment.isRemoving) {
                fragment.callback?.invoke(true)
                fragment.launchApp(position)
            }
        }
    }

    /**
     * position is the bookmark row whose menu was opened. The delete and edit ids pick the branch,
     * and any other id is ignored.
     */
    override fun onMenuItemClick(item: MenuItem) {
        val adapter = target as BookmarkAdapter
        val itemPosition = position
        if (item.itemId == R.id.menu_book_delete) {
            // The entry is removed from the database before the list. The rows below are rebound,
            // so their menus act on the positions they now hold.
            val modelClass = adapter.bookmarks[itemPosition] as ModelClass
            adapter.database.removeItem(modelClass, false)
            adapter.bookmarks.removeAt(itemPosition)
            adapter.notifyItemRemoved(itemPosition)
            // The range covers every row after the removed one. Example: with 5 bookmarks,
            // deleting row 1 leaves 4, so rows 1 to 3 (count 3) are rebound.
            adapter.notifyItemRangeChanged(itemPosition, adapter.bookmarks.size - itemPosition)
        } else if (item.itemId == R.id.menu_book_edit) {
            adapter.editDialog = Dialog(adapter.activity)
            adapter.editDialog.setContentView(R.layout.dialog_bookmark)
            val window = adapter.editDialog.window
            if (window != null) {
                // The dialog is set to 90% of the screen width and -2 (WRAP_CONTENT) tall, so a
                // 1080 px wide screen gives 972 px.
                window.setLayout((getScreenWidth(adapter.fragment.requireContext()) * 0.9).toInt(), -2)
                adapter.editDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            }
            val edtName: AppCompatEditText = adapter.editDialog.findViewById(R.id.etName)
            val edtUrl: AppCompatEditText = adapter.editDialog.findViewById(R.id.etUrl)
            // The fields are prefilled only while position is still inside the list. Otherwise
            // they start empty.
            if (adapter.bookmarks.size > itemPosition) {
                edtName.setText((adapter.bookmarks[itemPosition] as ModelClass.ModelBookmark).name)
                edtUrl.setText((adapter.bookmarks[itemPosition] as ModelClass.ModelBookmark).url)
            }
            val btnPositive: AppCompatTextView = adapter.editDialog.findViewById(R.id.btnPositive)
            val btnNegative: View = adapter.editDialog.findViewById(R.id.btnNegative)
            btnNegative.setOnClickListener(ClickHandler(adapter, 13))
            btnPositive.setOnClickListener(BookmarkActionListener(adapter, edtName, edtUrl, itemPosition, 0))
            adapter.editDialog.show()
            // Back presses and outside touches no longer cancel the dialog, so it stays open until
            // code closes it.
            adapter.editDialog.setCancelable(false)
        }
    }

    /**
     * Passes position to the sheet behavior and returns true, which reports the accessibility
     * command as handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = target as SideSheetBehavior<*>
        behavior.w(position)
        return true
    }

    /**
     * Kind 1 treats target as a MediaItem (an item transition); any other kind treats it as the new
     * Timeline (a timeline change). position is the reason.
     */
    override fun invoke(listener: Player.Listener) {
        if (kind == 1) listener.onMediaItemTransition(target as MediaItem, position)
        else listener.onTimelineChanged(target as Timeline, position)
    }

    /**
     * This is a future-chaining step, and the upstream value must be a TotalCaptureResult.
     * control.f is changed only when Q_2.b accepts the result for this index. The returned future
     * comes from control.h.a with the same result.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        val captureResult = input as TotalCaptureResult
        val index = position
        val control = target as L_2
        if (Q_2.b(captureResult, index)) {
            control.f = L_2.j
        }
        return control.h.a(captureResult)
    }

    /**
     * The work is queued through control.c.execute, which hands the completer and index to
     * DispatchTask instead of running it here. The returned string only labels the future for
     * debugging, so index 3 gives setExposureCompensationIndex[3].
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val control = target as t0_2
        val index = position
        control.c.execute(DispatchTask(control, completer, index, 10))
        return "setExposureCompensationIndex[$index]"
    }
}
