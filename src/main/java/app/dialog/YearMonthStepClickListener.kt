/*
 * Steps the shared year one back for mode 0, or one forward for any other mode. bindNameAndCount
 * then redraws the binding with the new year and the month held in selectedMonth.
 */
package app.dialog

import app.dialog.DialogHelper.bindNameAndCount
import android.view.View
import com.google.firebase.messaging.o_2
import kotlin.jvm.internal.Ref

class YearMonthStepClickListener(
    private val selectedYear: Ref.IntRef,
    private val binding: o_2,
    private val selectedMonth: Ref.ObjectRef<String?>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // No bounds are applied: a year of N simply becomes N - 1, and repeated taps keep
                // going.
                selectedYear.element = selectedYear.element - 1
                bindNameAndCount(binding, selectedYear, selectedMonth)
            }
            else -> {
                selectedYear.element = selectedYear.element + 1
                bindNameAndCount(binding, selectedYear, selectedMonth)
            }
        }
    }
}
