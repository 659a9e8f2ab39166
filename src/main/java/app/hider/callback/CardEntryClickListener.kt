/*
 * Handles two clicks on the card entry form. Kind 0 opens a month and year picker, seeded from the
 * expiry text, and the confirmed choice goes back through a CardFormCallback bound to the same
 * form. Any other kind checks the card fields in the activity's binding. If they pass, it launches
 * saveCardJob on an IO coroutine; if not, it marks the missing bank name or number and scrolls to
 * it. The picker's chosen month, year and adapter live in Ref holders shared by the arrow,
 * month-grid and confirm listeners. MonthPickerDialog.currentDialog holds the one open picker.
 */
package app.hider.callback

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.DialogDismissClickListener
import app.dialog.LabeledFlag as MonthItem
import app.dialog.MonthPickerAdapter
import app.dialog.DialogHelper as MonthPickerDialog
import app.dialog.ItemSelectionHandler as MonthSelectCallback
import app.dialog.YearMonthStepClickListener as YearStepClickListener
import app.dialog.getScreenWidth
import app.helpers.AndroidUtils
import app.helpers.KeyboardUtils as ClickGuard
import views.ViewFinder as ViewBindingUtils
import app.listener.ActionClickListener
import com.callanix.lock.app.hider.R
import app.binding.MainLayoutBinding as ActivityAddPasswordBinding
import app.binding.CardFormBinding
import com.callanix.lock.app.hider.ui.activity.AddPasswordActivity
import com.callanix.lock.app.hider.util.Constant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * binding is the card form whose expiry field seeds the picker and receives its result; kind 0
 * opens the picker, and any other value saves.
 */
class CardEntryClickListener(
    val activity: AddPasswordActivity, val binding: CardFormBinding,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val d = binding
        val c = activity
        when (kind) {
            0 -> {
                // The picker opens only while the activity's isShow is false; otherwise the click
                // does nothing.
                if (!c.isShow) {
                    // The expiry text has the form "month/year"
                    val initialMonth = if (d.etExpiryDate.text.toString().length > 0) d.etExpiryDate.text.toString()
                        .split("/").get(0)
                        .toInt() else null
                    // For "3/2027" initialMonth is 3 and initialYear is 2027. Text without a slash
                    // throws at get(1), and a part that is not a number throws
                    // NumberFormatException.
                    val initialYear = if (d.etExpiryDate.text.toString().length > 0) d.etExpiryDate.text.toString()
                        .split("/").get(1)
                        .toInt() else null

                    // This callback is handed to the confirm button's ActionClickListener together
                    // with monthRef and yearRef, which hold the values the user ends on.
                    val callback = CardFormCallback(d, 0)
                    // If the activity is no longer alive, the click leaves the picker untouched.
                    if (AndroidUtils.isActivityAlive(c)) {
                        // Any picker already shown is dismissed first, so MonthPickerDialog.currentDialog
                        // holds only the new one.
                        MonthPickerDialog.dismissDialog()
                        // When canShowDialog returns false, the old picker is already dismissed
                        // and nothing new is shown.
                        if (ClickGuard.canShowDialog()) {
                            // These Ref holders let the year-step listeners, the month selection
                            // handler and the confirm button all read and change one shared month,
                            // year and adapter after this method has returned.
                            val adapterRef = Ref.ObjectRef<MonthPickerAdapter?>()
                            val months = ArrayList<MonthItem>()
                            val monthRef = Ref.ObjectRef<String?>()
                            var monthName: String
                            // The stored month is 1-based, so "3/2027" selects
                            // Constant.monthNames[2]. Null, 0 or -1 falls back to the current
                            // month. A value above the list size throws.
                            if (initialMonth != null && initialMonth != -1 && initialMonth - 1 != -1) {
                                monthName = Constant.monthNames.get(initialMonth - 1) as String
                            } else {
                                val instance = Calendar.getInstance()
                                val locale = Locale.getDefault()
                                // The current month's short name in the default locale, with its
                                // first letter uppercased. Further down it is matched against
                                // Constant.monthNames by exact string. A name that matches no entry
                                // leaves no month marked as selected.
                                monthName = SimpleDateFormat("MMM", locale).format(instance.time)
                                if (monthName.length > 0) {
                                    monthName = monthName[0].toString().uppercase() + monthName.substring(1)
                                }
                            }
                            monthRef.element = monthName
                            val yearRef = Ref.IntRef()
                            // Uses the same checks as the month: null, -1 or 0 fall back to the
                            // current calendar year, and "3/2027" gives 2027.
                            yearRef.element =
                                if (initialYear != null && initialYear != -1 && initialYear - 1 != -1) initialYear
                                else Calendar.getInstance().get(Calendar.YEAR)
                            MonthPickerDialog.currentDialog = Dialog(c)
                            val view1 = c.layoutInflater.inflate(R.layout.dialog_month_picker, null, false)
                            // missingId always holds the id last looked up, so when a lookup
                            // returns null the exception at the end names that view.
                            var missingId = R.id.btnNegative
                            val btnNegative =
                                ViewBindingUtils.findChildViewById(missingId, view1) as AppCompatTextView?
                            if (btnNegative != null) {
                                missingId = R.id.btnPositive
                                val btnPositive =
                                    ViewBindingUtils.findChildViewById(missingId, view1) as AppCompatTextView?
                                if (btnPositive != null) {
                                    missingId = R.id.idButtonLayout
                                    // This layout is only checked for presence and is not used
                                    // after the check.
                                    if (ViewBindingUtils.findChildViewById(missingId, view1) as ConstraintLayout? != null) {
                                        missingId = R.id.ivNext
                                        val ivNext =
                                            ViewBindingUtils.findChildViewById(missingId, view1) as AppCompatImageView?
                                        if (ivNext != null) {
                                            missingId = R.id.ivPrevious
                                            val ivPrevious =
                                                ViewBindingUtils.findChildViewById(missingId, view1) as AppCompatImageView?
                                            if (ivPrevious != null) {
                                                missingId = R.id.rvMonth
                                                val rvMonth =
                                                    ViewBindingUtils.findChildViewById(missingId, view1) as RecyclerView?
                                                if (rvMonth != null) {
                                                    missingId = R.id.tvTitle
                                                    val tvTitle =
                                                        ViewBindingUtils.findChildViewById(missingId, view1) as AppCompatTextView?
                                                    if (tvTitle != null) {
                                                        missingId = R.id.tvYear
                                                        val tvYear =
                                                            ViewBindingUtils.findChildViewById(missingId, view1) as AppCompatTextView?
                                                        if (tvYear != null) {
                                                            // The inflated layout's root is cast to CardView; a
                                                            // root of another type throws ClassCastException.
                                                            val root = view1 as CardView
                                                            // All eight found views go into o_2, and the result
                                                            // is what bindNameAndCount, the year-step listeners
                                                            // and the selection handler work on.
                                                            val dialogBinding = com.google.firebase.messaging.o_2(
                                                                root, btnNegative, btnPositive, ivNext,
                                                                ivPrevious, rvMonth, tvTitle, tvYear
                                                            )
                                                            val dialog = MonthPickerDialog.currentDialog
                                                            if (dialog != null) {
                                                                dialog.setContentView(root)
                                                                val window = dialog.window
                                                                if (window != null) {
                                                                    // Width is 90% of the screen width, so a 1080 px
                                                                    // wide screen gives 972 px.
                                                                    window.setLayout((getScreenWidth(c) * 0.9).toInt(), -2)
                                                                    window.clearFlags(1)
                                                                    window.setFlags(8192, 8192)
                                                                    window.setBackgroundDrawableResource(android.R.color.transparent)
                                                                }
                                                                AndroidUtils.prepareDialog(dialog)
                                                                dialog.setCancelable(true)
                                                                // Fills the title and year text from the starting
                                                                // refs before the user interacts.
                                                                MonthPickerDialog.bindNameAndCount(dialogBinding, yearRef, monthRef)
                                                                // Previous uses step kind 0 and next uses 1. Both
                                                                // share yearRef and monthRef, so the year shown and
                                                                // the value confirmed later stay in step.
                                                                ivPrevious.setOnClickListener(
                                                                    YearStepClickListener(yearRef, dialogBinding, monthRef, 0)
                                                                )
                                                                ivNext.setOnClickListener(
                                                                    YearStepClickListener(yearRef, dialogBinding, monthRef, 1)
                                                                )
                                                                // Confirming passes the refs' values at the time of
                                                                // the tap, not the starting ones, to the form
                                                                // callback.
                                                                btnPositive.setOnClickListener(
                                                                    ActionClickListener(2, callback, monthRef, yearRef)
                                                                )
                                                                btnNegative.setOnClickListener(DialogDismissClickListener(0))
                                                                // Builds the grid items in Constant.monthNames
                                                                // order, marking as selected only entries equal to
                                                                // monthRef.element. A locale month name that matches
                                                                // no entry leaves all items unselected.
                                                                val iterator = Constant.monthNames.iterator()
                                                                while (iterator.hasNext()) {
                                                                    val month = iterator.next() as String
                                                                    if (month == monthRef.element) {
                                                                        months.add(MonthItem(month, true))
                                                                        continue
                                                                    }
                                                                    months.add(MonthItem(month, false))
                                                                }
                                                                // adapterRef is still empty when passed here and is
                                                                // filled on the next line; the handler keeps the Ref
                                                                // itself, not an adapter.
                                                                val onMonthSelected = MonthSelectCallback(
                                                                    months, adapterRef, monthRef, dialogBinding, yearRef
                                                                )
                                                                adapterRef.element = MonthPickerAdapter(c, months, onMonthSelected)
                                                                // The grid shows four months per row.
                                                                val manager = GridLayoutManager(c, 4)
                                                                val recyclerView = dialogBinding.d as RecyclerView
                                                                recyclerView.layoutManager = manager
                                                                recyclerView.setHasFixedSize(true)
                                                                recyclerView.adapter = adapterRef.element
                                                                // Shows the picker only if the activity is still
                                                                // alive and this dialog is not already showing. Both
                                                                // returns end the click before the throw below.
                                                                if (AndroidUtils.isActivityAlive(c) && !dialog.isShowing) {
                                                                    dialog.show()
                                                                    return
                                                                }
                                                            }
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when a lookup returned null; the message carries the
                            // resource name of missingId.
                            throw NullPointerException(
                                "Missing required view with ID: " + view1.resources.getResourceName(missingId)
                            )
                        }
                    }
                }
            }

            else -> {
                // binding!! throws if the activity's binding is null. The fields checked here come
                // from its sliderBinding, not from the form passed in.
                val form = (c.binding!! as ActivityAddPasswordBinding).sliderBinding
                val etType = form.etType
                val etNumber = form.etNumber
                val etPin = form.etPin
                val etCVV = form.etCVV
                val etBankName = form.etBankName
                val etHolderName = form.etHolderName

                // At least one card field has been filled in
                if (AndroidUtils.hasText(etType) || AndroidUtils.hasText(etNumber)
                    || AndroidUtils.hasText(etHolderName)
                    || form.etExpiryDate.text.toString()
                        .isNotEmpty() || AndroidUtils.hasText(etPin) || AndroidUtils.hasText(
                        etCVV
                    ) || AndroidUtils.hasText(
                        etBankName
                    )
                ) {

                    // Saving needs both bank name and number; without either, the code falls
                    // through to the error path below even when other fields are filled.
                    if (AndroidUtils.hasText(etBankName) && AndroidUtils.hasText(etNumber)) {
                        // PIN, CVV and number are each rejected when their trimmed text parses to
                        // zero, such as "0000". Text that is not a valid Long, like letters or
                        // digits past Long range, throws NumberFormatException.
                        if (AndroidUtils.hasText(etPin) && etPin.text.toString()
                                .trim().toLong() == 0L
                        ) {
                            AndroidUtils.showMessageOnUi(
                                c,
                                c.getString(R.string.only_0_is_not_allowed)
                            )
                            return
                        }
                        if (AndroidUtils.hasText(etCVV) && etCVV.text.toString()
                                .trim().toLong() == 0L
                        ) {
                            AndroidUtils.showMessageOnUi(
                                c,
                                c.getString(R.string.only_0_is_not_allowed)
                            )
                            return
                        }
                        if (AndroidUtils.hasText(etNumber) && etNumber.text.toString()
                                .trim().toLong() == 0L
                        ) {
                            AndroidUtils.showMessageOnUi(
                                c,
                                c.getString(R.string.only_0_is_not_allowed)
                            )
                            return
                        }


                        // The save runs in a new IO scope that is not tied to the activity, and
                        // the click returns at once.
                        CoroutineScope(Dispatchers.IO).launch { saveCardJob(c, d) }
                        return
                    }
                }
                // Reached when every field is empty or when bank name or number is missing. Both
                // empty fields get error text, but focus goes to bank name first and to number
                // only when bank name is filled.
                if (AndroidUtils.isTextEmpty(etBankName)) {
                    etBankName.error = c.getString(R.string.enter_card_bank_name)
                }
                if (AndroidUtils.isTextEmpty(etNumber)) {
                    etNumber.error = c.getString(R.string.enter_card_number)
                }
                if (AndroidUtils.isTextEmpty(etBankName)) {
                    c.focusAndScrollTo(
                        etBankName,
                        form.tvBankName,
                        form.idScroll
                    )
                } else if (AndroidUtils.isTextEmpty(etNumber)) {
                    c.focusAndScrollTo(
                        etNumber,
                        form.tvNumber,
                        form.idScroll
                    )
                }
                // This message is shown on every path that reaches this point.
                AndroidUtils.showMessageOnUi(
                    c,
                    c.getString(R.string.please_enter_details)
                )
                return
            }
        }
    }
}
