/*
 * Logs one-time analytics events for day 1, 2, 3, 7, 15 and 30 after first launch. On the first
 * run it stores six target dates as yyyy-MM-dd strings. Each run loads them into SplashActivity
 * and compares them with activity.currentDate. Each milestone has a window from its own date up
 * to, but not including, the next milestone's date, and the last one has no end. A DAYnFLAG int
 * pref makes each event fire at most once. If the app is not opened during a window, that event
 * never fires, because the later window no longer matches it.
 */
package app.hider.callback

import android.os.Bundle
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.dialog.getBooleanPref
import app.dialog.getIntPref
import app.dialog.getStringPref
import app.dialog.setBooleanPref
import app.dialog.setIntPref
import app.dialog.setStringPref
import app.helpers.AndroidUtils
import java.text.ParseException
import java.text.SimpleDateFormat

class SplashDayEventTask(private val activity: SplashActivity) {

    fun execute() {
        // GETDATE is cleared before the dates are written, so the dates are fixed at the first run
        // and never recomputed.
        if (getBooleanPref("GETDATE", true)) {
            setBooleanPref("GETDATE", false)
            val day1 = activity.getDateAfterDays(1)
            val day2 = activity.getDateAfterDays(2)
            val day3 = activity.getDateAfterDays(3)
            val day7 = activity.getDateAfterDays(7)
            val day15 = activity.getDateAfterDays(15)
            val day30 = activity.getDateAfterDays(30)
            setStringPref("1DAYS", day1)
            setStringPref("2DAYS", day2)
            setStringPref("3DAYS", day3)
            setStringPref("7DAYS", day7)
            setStringPref("15DAYS", day15)
            setStringPref("30DAYS", day30)
        }

        // The fields are read back from prefs every run. They are null only if the first-run write
        // never happened.
        activity.date = getStringPref("1DAYS", null)
        activity.date1 = getStringPref("2DAYS", null)
        activity.date2 = getStringPref("3DAYS", null)
        activity.date7 = getStringPref("7DAYS", null)
        activity.date15 = getStringPref("15DAYS", null)
        activity.date30 = getStringPref("30DAYS", null)

        // The pattern has no time part, so parsed dates fall on midnight and the equality checks
        // compare whole days.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        try {
            if (activity.date != null && activity.date1 != null) {
                // Day1 matches when today is on or after 1DAYS and before 2DAYS. For example, on
                // the day after first launch, today equals `date`, so the Day1 event fires once.
                if (formatter.parse(activity.currentDate)!! == formatter.parse(activity.date!!) || (formatter.parse(activity.currentDate)!!.after(formatter.parse(activity.date!!)) && formatter.parse(activity.currentDate)!!.before(formatter.parse(activity.date1!!)))) {
                    if (getIntPref("DAY1FLAG", 0) == 0) {
                        setIntPref("DAY1FLAG", 1)
                        val params = Bundle()
                        params.putString("Day1", "Day 1 Event")
                        FirebaseAnalytics.getInstance(activity).a(params, "Day1")
                        AndroidUtils.logInfo("dayEvent:  Day1 ===> $params", activity.tag)
                    }
                }
            }
            // The Day2 window runs from 2DAYS up to 3DAYS.
            if (activity.date1 != null && activity.date2 != null) {
                if (formatter.parse(activity.currentDate)!! == formatter.parse(activity.date1!!) || (formatter.parse(activity.currentDate)!!.after(formatter.parse(activity.date1!!)) && formatter.parse(activity.currentDate)!!.before(formatter.parse(activity.date2!!)))) {
                    if (getIntPref("DAY2FLAG", 0) == 0) {
                        setIntPref("DAY2FLAG", 1)
                        val params = Bundle()
                        params.putString("Day2", "Day 2 Event")
                        FirebaseAnalytics.getInstance(activity).a(params, "Day2")
                        AndroidUtils.logInfo("dayEvent:  Day2 ===> $params", activity.tag)
                    }
                }
            }
            // The Day3 window is held in date2 (3DAYS) and ends at date7. For example, five days
            // after first launch, today is after 3DAYS and before 7DAYS, so Day3 fires if it has
            // not already.
            if (activity.date2 != null && activity.date7 != null) {
                if (formatter.parse(activity.currentDate)!! == formatter.parse(activity.date2!!) || (formatter.parse(activity.currentDate)!!.after(formatter.parse(activity.date2!!)) && formatter.parse(activity.currentDate)!!.before(formatter.parse(activity.date7!!)))) {
                    if (getIntPref("DAY3FLAG", 0) == 0) {
                        setIntPref("DAY3FLAG", 1)
                        val params = Bundle()
                        params.putString("Day3", "Day 3 Event")
                        FirebaseAnalytics.getInstance(activity).a(params, "Day3")
                        AndroidUtils.logInfo("dayEvent:  Day3 ===> $params", activity.tag)
                    }
                }
            }
            if (activity.date7 != null && activity.date15 != null) {
                if (formatter.parse(activity.currentDate)!! == formatter.parse(activity.date7!!) || (formatter.parse(activity.currentDate)!!.after(formatter.parse(activity.date7!!)) && formatter.parse(activity.currentDate)!!.before(
                        formatter.parse(activity.date15!!)))) {
                    // The flag is set before the event is sent, so the event is not sent again on
                    // a later run in the same window.
                    if (getIntPref("DAY7FLAG", 0) == 0) {
                        setIntPref("DAY7FLAG", 1)
                        val params = Bundle()
                        params.putString("Day7", "Day 7 Event")
                        FirebaseAnalytics.getInstance(activity).a(params, "Day7")
                        AndroidUtils.logInfo("dayEvent:  Day7 ===> $params", activity.tag)
                    }
                }
            }
            if (activity.date15 != null && activity.date30 != null) {
                if (formatter.parse(activity.currentDate)!! == formatter.parse(activity.date15!!) || (formatter.parse(activity.currentDate)!!.after(formatter.parse(activity.date15!!)) && formatter.parse(activity.currentDate)!!.before(formatter.parse(activity.date30!!)))) {
                    if (getIntPref("DAY15FLAG", 0) == 0) {
                        setIntPref("DAY15FLAG", 1)
                        val params = Bundle()
                        params.putString("Day15", "Day 15 Event")
                        FirebaseAnalytics.getInstance(activity).a(params, "Day15")
                        AndroidUtils.logInfo("dayEvent:  Day15 ===> $params", activity.tag)
                    }
                }
            }
            // The Day30 check has no upper bound and matches on any day from 30DAYS onward.
            if (activity.date30 != null && (formatter.parse(activity.currentDate)!! == formatter.parse(activity.date30!!) || formatter.parse(activity.currentDate)!!.after(formatter.parse(activity.date30!!)))) {
                if (getIntPref("DAY30FLAG", 0) == 0) {
                    setIntPref("DAY30FLAG", 1)
                    val params = Bundle()
                    params.putString("Day30", "Day 30 Event")
                    FirebaseAnalytics.getInstance(activity).a(params, "Day30")
                    AndroidUtils.logInfo("dayEvent:  Day30 ===> $params", activity.tag)
                }
            }
        } catch (_: ParseException) { }
    }
}
