/*
 * Shows the stopwatch kept in AppController.instance and never holds time itself. Each button tap
 * changes that model first and then calls refresh. Refresh rebuilds the lap rows, restarts the
 * time updater and, while this tab is selected, calls the dashboard's onPositionClick(9). The
 * updater posts itself on the main-thread handler, and onPause removes it.
 */
package clock

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.tasks.BaseTaskFragment
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import core.DashboardTab
import dialog.AppController
import timers.StopwatchState

/**
 * The dashboard's stopwatch page: the time run and the laps, newest first. The dashboard's floating
 * button starts and pauses; its left button resets a paused stopwatch, its right button takes a lap
 * while it runs.
 */
class StopwatchFragment : BaseTaskFragment(DashboardTab.STOPWATCH) {
    private var timeText: TextView? = null
    private var lapsList: LinearLayout? = null
    private val handler = Handler(Looper.getMainLooper())

    /** Shows the time; runs again while the stopwatch runs. */
    private val updater = object : Runnable {
        override fun run() {
            val stopwatch = AppController.instance.getStopwatch()
            timeText?.text = format(stopwatch.totalTime)
            // Posts itself again every 50 ms, but only while the stopwatch runs and the page is
            // resumed, so a pause or leaving the page ends the loop after one last paint.
            if (stopwatch.state == StopwatchState.RUNNING_STOPWATCH && isResumed) handler.postDelayed(this, 50L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.stopwatch_fragment, container, false)
        timeText = root.findViewById(R.id.stopwatch_time_text)
        lapsList = root.findViewById(R.id.laps_list)
        return root
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onPause() {
        handler.removeCallbacks(updater)
        super.onPause()
    }

    /** Shows the stopwatch's time, laps and buttons as the model holds them. */
    private fun refresh() {
        val laps = AppController.instance.getStopwatch().laps
        val list = lapsList ?: return
        list.removeAllViews()
        // Laps hold running totals, oldest first, and walking them backwards puts the newest at
        // the top.
        for (i in laps.indices.reversed()) {
            val row = layoutInflater.inflate(R.layout.layout_lap, list, false)
            row.findViewById<TextView>(R.id.lap_number).text = "#" + (i + 1)
            // The lap time is the gap to the previous total: with laps [30000, 75230], row #2
            // shows format(45230) = "00:45.23" and the total "01:15.23".
            row.findViewById<TextView>(R.id.lap_time).text = format(laps[i] - if (i == 0) 0L else laps[i - 1])
            row.findViewById<TextView>(R.id.lap_total).text = format(laps[i])
            list.addView(row)
        }
        // Removing the pending post first keeps a single loop alive, and the direct run repaints
        // the time once even when the stopwatch is stopped.
        handler.removeCallbacks(updater)
        updater.run()
        if (isSelected()) (activity as? DashboardActivity)?.onPositionClick(9)
    }

    override fun hideImage(view: ImageView?) {
        val running = AppController.instance.getStopwatch().state == StopwatchState.RUNNING_STOPWATCH
        view?.setImageResource(if (running) R.drawable.ic_pause else R.drawable.ic_play)
        view?.contentDescription = getString(if (running) R.string.stopwatch_pause else R.string.stopwatch_start)
        view?.visibility = View.VISIBLE
    }

    override fun hideTexts(first: TextView?, second: TextView?) {
        val state = AppController.instance.getStopwatch().state
        first?.setText(R.string.stopwatch_reset)
        // INVISIBLE rather than GONE keeps each button's place in the layout while it is hidden.
        first?.visibility = if (state == StopwatchState.PAUSED_STOPWATCH) View.VISIBLE else View.INVISIBLE
        first?.isClickable = true
        second?.setText(R.string.stopwatch_lap)
        second?.visibility = if (state == StopwatchState.RUNNING_STOPWATCH) View.VISIBLE else View.INVISIBLE
        second?.isClickable = true
    }

    override fun onImageShown(imageView: ImageView?) {
        val controller = AppController.instance
        if (controller.getStopwatch().state == StopwatchState.RUNNING_STOPWATCH) controller.pauseStopwatch()
        else controller.startStopwatch()
        refresh()
    }

    override fun onTextShown(textView: TextView?) {
        val controller = AppController.instance
        // Only the left button's id means reset; any other view, or null, takes a lap.
        if (textView?.id == R.id.left_button) onReset() else controller.lap()
        refresh()
    }

    /**
     * Only the model's state changes here, and callers repaint afterwards, as onTextShown does
     * with refresh.
     */
    override fun onReset() {
        AppController.instance.getStopwatch().setState(StopwatchState.RESET_STOPWATCH)
    }

    companion object {
        /** [millis] as m:ss.hh (h:mm:ss.hh from an hour). */
        fun format(millis: Long): String =
            DateUtils.formatElapsedTime(millis / 1000L) + String.format(".%02d", millis % 1000L / 10L)
    }
}
