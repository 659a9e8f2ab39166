package launcher.home

import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Builds the clock row's formats in the app language ([HomeAdapter.languageCode]), 12- or 24-hour
 * as the device is set, then rebinds the rows on the main thread so the clock shows them.
 */
class AudioViewHolder(private val owner: HomeAdapter) {

    fun run() {
        val locale = Locale(owner.languageCode)
        val timePattern = if (DateFormat.is24HourFormat(owner.activity)) "HH:mm" else "hh:mm"
        owner.timeFormat = SimpleDateFormat(timePattern, locale)
        owner.timeNewFormat = SimpleDateFormat(timePattern, locale)
        owner.dateFormat = SimpleDateFormat("EEE, d MMMM", locale)
        owner.dayFormat = SimpleDateFormat("EEEE", locale)
        owner.dayAndDateFormat = SimpleDateFormat("d MMMM yyyy", locale)
        Handler(Looper.getMainLooper()).post { owner.notifyDataSetChanged() }
    }
}
