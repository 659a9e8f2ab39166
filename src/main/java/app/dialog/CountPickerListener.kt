/*
 * Copies each new value chosen on a number picker into a shared integer holder, so that other code
 * reading the holder sees the latest choice.
 */
package app.dialog

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

class CountPickerListener(
    private val countRef: Ref.IntRef,
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(
        picker: NumberPicker?,
        oldVal: Int,
        newVal: Int,
    ) {
        countRef.element = newVal
    }
}
