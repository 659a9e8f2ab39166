/*
 * Builds and shows one of three dialogs over ClockHomeActivity when run, chosen by the type passed
 * in: 0 opens a RateDialog, 1 a premium-offer bottom sheet, and any other value a dialog showing
 * the newest matching image from the vault database. Both custom dialogs inflate a layout, check
 * that each required child view exists, store the dialog in the shared DialogHelper.currentDialog
 * slot and read it back before configuring it. Window setup happens before show(). show() is
 * called only while the activity is alive and the dialog is not already showing, so a repeated run
 * does not show the same dialog twice.
 */
package app.hider.callback

import android.app.Dialog
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.messaging.o_2
import app.dialog.BrowserNavClickListener
import app.dialog.DialogDismissListener3
import app.dialog.DialogHelper
import app.dialog.RateDialog
import app.dialog.SystemBarsOnShowListener
import app.dialog.getScreenWidth
import app.dialog.getSecondsUntilNextReward
import app.dialog.nextHurryUpValue
import app.ui.action.DispatchClickListener
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils
import com.bumptech.glide.Glide
import views.ViewFinder

/**
 * A Runnable whose type picks the branch; activity supplies the context, the layout inflater, the
 * vault database and the field the rate dialog is kept in.
 */
class ClockHomeDialogTask(val activity: ClockHomeActivity, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val rateDialog = RateDialog()
                // The dialog is stored on the activity before it is shown, so the activity can
                // reach it afterwards; the dialog gets the callback with code 1.
                activity.rateDialog = rateDialog
                rateDialog.show(activity, ClockHomeCallback(activity, 1))
            }

            1 -> {
                val callback = ClockHomeCallback(activity, 2)
                // Nothing is built unless the activity is alive and KeyboardUtils.isPremium()
                // returns true; otherwise this branch ends without showing anything.
                if (AndroidUtils.isActivityAlive(activity) && KeyboardUtils.isPremium()) {
                    // The new sheet overwrites whatever DialogHelper.currentDialog held and is
                    // read back from that shared slot below instead of being kept in a local.
                    DialogHelper.currentDialog = BottomSheetDialog(activity)
                    val view = activity.layoutInflater.inflate(R.layout.dialog_premium, null, false)

                    // Fails like a generated view binding when a required child view is absent
                    fun missingView(id: Int): Nothing = throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

                    // Each lookup throws through missingView if its view is absent. Lookups whose
                    // result is dropped still make a layout that lacks that view fail here, so the
                    // layout must contain every one of them before the dialog can appear.
                    val btnContinue =
                        ViewFinder.findChildViewById(R.id.btnContinue, view) as ConstraintLayout?
                            ?: missingView(R.id.btnContinue)
                    ViewFinder.findChildViewById(R.id.iv_bg2, view) ?: missingView(R.id.iv_bg2)
                    val ivClose = ViewFinder.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
                        ?: missingView(R.id.ivClose)
                    ViewFinder.findChildViewById(R.id.ivGift, view) ?: missingView(R.id.ivGift)
                    ViewFinder.findChildViewById(R.id.ivPro, view) ?: missingView(R.id.ivPro)
                    ViewFinder.findChildViewById(R.id.ivTime, view) ?: missingView(R.id.ivTime)
                    ViewFinder.findChildViewById(R.id.tvAppName, view) ?: missingView(R.id.tvAppName)
                    ViewFinder.findChildViewById(R.id.tvColon, view) ?: missingView(R.id.tvColon)
                    ViewFinder.findChildViewById(R.id.tvColon2, view) ?: missingView(R.id.tvColon2)
                    val tvHour = ViewFinder.findChildViewById(R.id.tvHour, view) as AppCompatTextView?
                        ?: missingView(R.id.tvHour)
                    ViewFinder.findChildViewById(R.id.tvHourText, view) ?: missingView(R.id.tvHourText)
                    ViewFinder.findChildViewById(R.id.tvLimitTimeOffer, view) ?: missingView(R.id.tvLimitTimeOffer)
                    val tvMinute = ViewFinder.findChildViewById(R.id.tvMinute, view) as AppCompatTextView?
                        ?: missingView(R.id.tvMinute)
                    ViewFinder.findChildViewById(R.id.tvMinuteText, view) ?: missingView(R.id.tvMinuteText)
                    val tvPurchaseLeft =
                        ViewFinder.findChildViewById(R.id.tvPurchaseLeft, view) as AppCompatTextView?
                            ?: missingView(R.id.tvPurchaseLeft)
                    val tvSeconds = ViewFinder.findChildViewById(R.id.tvSeconds, view) as AppCompatTextView?
                        ?: missingView(R.id.tvSeconds)
                    ViewFinder.findChildViewById(R.id.tvSecondsText, view) ?: missingView(R.id.tvSecondsText)

                    val root = view as ConstraintLayout
                    // Only the root and the six views used later are passed in, and the countdown
                    // timer below receives this object.
                    val binding = o_2(root, btnContinue, ivClose, tvHour, tvMinute, tvPurchaseLeft, tvSeconds)
                    val dialog = DialogHelper.currentDialog
                    if (dialog != null) {
                        dialog.setContentView(root)
                        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the
                        // screen and size itself to its content.
                        dialog.window?.apply {
                            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                            // FLAG_SECURE keeps the window's content out of screenshots and
                            // non-secure displays. The clearFlags call first removes
                            // FLAG_ALLOW_LOCK_WHILE_SCREEN_ON if the window had it.
                            setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
                            )
                        }
                        AndroidUtils.hideSystemUi(dialog)
                        // Not cancelable, so a back press or an outside touch does not close the
                        // sheet.
                        dialog.setCancelable(false)
                        // The show listener is set before show() so that it fires for this show.
                        dialog.setOnShowListener(SystemBarsOnShowListener(activity, 1))
                        // The format argument comes from nextHurryUpValue(). The formatted text is
                        // wrapped in a SpannableString so that part of it can be colored.
                        val purchasesLeft = SpannableString(
                            activity.getString(R.string.hurry_up_only_d_purchases_left, nextHurryUpValue())
                        )
                        // Colors the text from character offset 15 to the end in yellow. The
                        // formatted text must be at least 15 characters long, because setSpan
                        // rejects a start past the end.
                        purchasesLeft.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)),
                            15,
                            purchasesLeft.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvPurchaseLeft.text = purchasesLeft
                        // Seconds are turned into milliseconds with a Long multiplier, so a large
                        // count cannot overflow Int; for example, 90 seconds becomes 90000 ms.
                        CountdownTextTimer(binding, getSecondsUntilNextReward() * 1000L, 1).start()
                        // The close icon forwards to the callback built at the start of this
                        // branch, with code 6.
                        ivClose.setOnClickListener(DispatchClickListener(activity, dialog, callback, 6))
                        btnContinue.setOnClickListener(DialogDismissListener3(activity, dialog, 1))
                        // Shows the sheet only if the activity still counts as alive and the
                        // dialog is not already visible.
                        if (AndroidUtils.isActivityAlive(activity) && !dialog.isShowing) {
                            dialog.show()
                        }
                    }
                }
            }

            else -> {
                // This branch needs the activity's vault database. If that is null or the activity
                // is gone, nothing is shown.
                val databaseHelper: SQLiteOpenHelper? = activity.vaultDatabase
                if (databaseHelper != null && AndroidUtils.isActivityAlive(activity)) {
                    // Runs while the slot still holds the previous dialog, before currentDialog is
                    // reassigned below.
                    DialogHelper.dismissDialog()
                    if (KeyboardUtils.isPremium()) {
                        DialogHelper.currentDialog = Dialog(activity)
                        val view = activity.layoutInflater.inflate(R.layout.dialog_show_intruder, null, false)

                        // Fails like a generated view binding when a required child view is absent
                        fun missingView(id: Int): Nothing = throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )

                        // Same required-view check as for the premium layout: title and subtitle
                        // are only checked, while the other three views are used below.
                        val ivClose = ViewFinder.findChildViewById(R.id.ivClose, view) as AppCompatImageView?
                            ?: missingView(R.id.ivClose)
                        val ivImage = ViewFinder.findChildViewById(R.id.ivImage, view) as ShapeableImageView?
                            ?: missingView(R.id.ivImage)
                        val tvOk = ViewFinder.findChildViewById(R.id.tvOk, view) as AppCompatTextView?
                            ?: missingView(R.id.tvOk)
                        ViewFinder.findChildViewById(R.id.tvSubTitle, view) ?: missingView(R.id.tvSubTitle)
                        ViewFinder.findChildViewById(R.id.tvTitle, view) ?: missingView(R.id.tvTitle)

                        val root = view as ConstraintLayout
                        val dialog = DialogHelper.currentDialog
                        if (dialog != null) {
                            dialog.setContentView(root)
                            dialog.window?.apply {
                                // The width is 90% of the screen width, truncated to Int; for
                                // example, a 1080 px screen gives 972 px. The height wraps the
                                // content.
                                setLayout((getScreenWidth(activity) * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                                clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
                                setFlags(
                                    WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
                                )
                                // A transparent window background hides the default dialog
                                // background, so only the inflated layout is drawn.
                                setBackgroundDrawableResource(android.R.color.transparent)
                            }
                            AndroidUtils.hideSystemUi(dialog)
                            dialog.setCancelable(false)
                            // The query takes the row with content type 6 and the highest
                            // FileContent_Id. LIMIT 1 means the loop body runs at most once, and
                            // with no match modelMedia keeps its default field values.
                            var cursor: Cursor? = null
                            val db = databaseHelper.readableDatabase
                            val modelMedia = ModelMedia()
                            // If the database is null or closed, the query is skipped and
                            // modelMedia keeps its defaults.
                            if (db != null && db.isOpen) {
                                cursor = db.rawQuery(
                                    "SELECT * FROM FileContentTable WHERE FileContent_Content_Type = 6 ORDER BY FileContent_Id DESC LIMIT 1",
                                    null
                                )
                                if (cursor != null) {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            // Columns are read by name, so each name must exist in
                                            // FileContentTable for its getter to succeed.
                                            modelMedia.id = cursor.getInt(cursor.getColumnIndex("FileContent_Id"))
                                            modelMedia.contentType =
                                                cursor.getInt(cursor.getColumnIndex("FileContent_Content_Type"))
                                            modelMedia.isDirectory =
                                                cursor.getInt(cursor.getColumnIndex("FileContent_Is_Directory"))
                                            modelMedia.oldPath =
                                                cursor.getString(cursor.getColumnIndex("FileContent_Old_Path"))
                                            modelMedia.oldFileName =
                                                cursor.getString(cursor.getColumnIndex("FileContent_Old_File_Name"))
                                            modelMedia.newPath =
                                                cursor.getString(cursor.getColumnIndex("FileContent_New_Path"))
                                            modelMedia.newFileName =
                                                cursor.getString(cursor.getColumnIndex("FileContent_New_File_Name"))
                                            modelMedia.recyclepath =
                                                cursor.getString(cursor.getColumnIndex("FileContent_Recycle_Path"))
                                            modelMedia.date =
                                                cursor.getString(cursor.getColumnIndex("FileContent_Recycle_Date"))
                                        } while ((cursor.moveToNext()))
                                    }
                                    // The cursor is closed after the row is copied; the database
                                    // is not closed here.
                                    cursor.close()
                                }
                            }
                            // The image location joins the stored new directory and new file name
                            // with a slash; for example, newPath /x and newFileName a.jpg give
                            // /x/a.jpg. Glide then loads it into ivImage.
                            val imagePath = "${modelMedia.newPath}/${modelMedia.newFileName}"
                            Glide.with(ivImage.context).load(imagePath).into(ivImage)
                            // Both buttons use BrowserNavClickListener and differ only in the code
                            // passed, 1 or 2.
                            tvOk.setOnClickListener(BrowserNavClickListener(1))
                            ivClose.setOnClickListener(BrowserNavClickListener(2))
                            if (AndroidUtils.isActivityAlive(activity)) {
                                if (!(dialog.isShowing)) {
                                    dialog.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
