package com.callanix.lock.app.hider.dashboard.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.dialog.MultiClickListener
import app.launcher.actions.TimerModel
import app.ui.tasks.ExpiredTimerClickListener
import app.ui.tasks.ResultCallback
import com.callanix.lock.app.hider.R
import dialog.AppController

/**
 * Shows the timers that have run out. Each row counts the time since expiry and can remove its
 * timer; the dismiss button resets them all and closes the screen.
 */
class ExpiredTimerActivity : BaseActivity<ViewBinding>() {

    val handler = Handler(Looper.getMainLooper())

    /** Refreshes the overtime of the shown timers once a second. */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            refreshTimes()
            handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    /** The first expired timer shown; dismiss resets it with the others. */
    lateinit var timer: TimerModel

    private lateinit var container: LinearLayout
    private val timerListener = ResultCallback(this, 0)
    private val rows = LinkedHashMap<Int, View>()

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_expired_timer, null)
        return ViewBinding { root }
    }

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = binding.root.findViewById(R.id.llExpiredTimers)
        binding.root.findViewById<View>(R.id.btnDismiss).setOnClickListener(MultiClickListener(this, 5))
        for (expired in AppController.instance.getTimers()) {
            if (expired.isExpired) addExpiredTimer(expired)
        }
        // Nothing has expired (e.g. already reset from the notification): there is nothing to show.
        if (rows.isEmpty()) {
            finish()
            return
        }
        handler.post(runnable)
        AppController.instance.addTimerListener(timerListener)
    }

    override fun onDestroy() {
        AppController.instance.removeTimerListener(timerListener)
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    fun addExpiredTimer(timerModel: TimerModel) {
        if (rows.isEmpty()) timer = timerModel
        rows[timerModel.id]?.let { container.removeView(it) }
        val row = layoutInflater.inflate(R.layout.item_expired_timer, container, false)
        row.findViewById<TextView>(R.id.timer_label).text = timerModel.label
        row.findViewById<View>(R.id.btnRemove).setOnClickListener(ExpiredTimerClickListener(this, timerModel.id))
        row.tag = timerModel
        rows[timerModel.id] = row
        container.addView(row)
        refreshTimes()
    }

    private fun refreshTimes() {
        for (row in ArrayList(rows.values)) {
            // A timer removed or reset elsewhere (its row's button, the notification) leaves the list.
            val model = AppController.instance.findTimer((row.tag as TimerModel).id)
            if (model == null || !model.isExpired) {
                removeExpiredTimer(this, row.tag as TimerModel)
                continue
            }
            row.tag = model
            val overtime = -minOf(0L, model.remainingMillis) / DateUtils.SECOND_IN_MILLIS
            row.findViewById<TextView>(R.id.timer_time).text = "-" + DateUtils.formatElapsedTime(overtime)
        }
    }

    companion object {
        /** Drops the row of [timerModel]; once no expired timer is left the screen closes. */
        @JvmStatic
        fun removeExpiredTimer(activity: ExpiredTimerActivity, timerModel: TimerModel) {
            val row = activity.rows.remove(timerModel.id) ?: return
            activity.container.removeView(row)
            if (activity.rows.isEmpty()) {
                activity.handler.removeCallbacks(activity.runnable)
                activity.finish()
            } else if (activity.timer.id == timerModel.id) {
                activity.timer = activity.rows.values.first().tag as TimerModel
            }
        }
    }
}
