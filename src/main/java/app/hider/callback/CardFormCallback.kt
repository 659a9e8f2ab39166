package app.hider.callback

import app.binding.CardFormBinding
import com.callanix.lock.app.hider.util.Constant

/**
 * Kind 0 writes the month picker's choice into the card form's expiry as "month/year", the month
 * as its two-digit number (Constant.monthNames is zero-based), which CardEntryClickListener reads
 * back when the picker opens again: "Mar" and 2027 give "03/2027".
 */
class CardFormCallback(private val binding: CardFormBinding, private val kind: Int) {

    fun invoke(month: String?, year: Int) {
        val index = Constant.monthNames.indexOf(month)
        // A name outside the list leaves the expiry as it was.
        if (index == -1) return
        binding.etExpiryDate.text = String.format("%02d/%d", index + 1, year)
    }
}
