package clock

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.launcher.actions.TimerModel
import app.ui.tasks.BaseTaskFragment
import app.ui.tasks.ResultCallback
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity
import com.callanix.lock.app.hider.dashboard.model.TimerItem
import core.DashboardTab
import dialog.AppController

/**
 * The dashboard's timers page. [createView] takes a new timer's time on a keypad (h, mm, ss);
 * [timersView] pages through the timers ([timerPager], one [TimerItem] each). The dashboard's
 * floating button starts a new timer or starts / pauses / resets the shown one; its left button
 * deletes the shown timer (or cancels the keypad), its right button opens the keypad.
 */
class TimerFragment : BaseTaskFragment(DashboardTab.TIMERS) {
    @JvmField var createView: View? = null
    @JvmField var timersView: View? = null
    @JvmField var currentView: View? = null
    lateinit var timerPager: ViewPager
    lateinit var timerAdapter: TimerAdapter

    /** While set, an added timer refreshes the list but leaves the dashboard's buttons alone. */
    @JvmField var suppressFabUpdate = false

    private val timerListener = ResultCallback(this, 1)
    private val handler = Handler(Looper.getMainLooper())
    private var setupTime: TextView? = null

    /** The keypad's digits, at most six (hhmmss read from the right). */
    private var digits = ""

    /** Redraws the shown timers; runs again while one of them counts or blinks (paused, due). */
    private val updater = object : Runnable {
        override fun run() {
            for (i in 0 until timerPager.childCount) {
                val item = timerPager.getChildAt(i) as TimerItem
                AppController.instance.findTimer(item.tag as Int)?.let { item.bind(it) }
            }
            if (AppController.instance.getTimers().any { !it.isReset }) {
                handler.postDelayed(this, 100L)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.timer_fragment, container, false)
        createView = root.findViewById(R.id.timer_setup)
        timerPager = root.findViewById(R.id.timer_view)
        timersView = timerPager
        timerAdapter = TimerAdapter()
        timerPager.adapter = timerAdapter
        setupTime = root.findViewById(R.id.timer_setup_time)
        DIGIT_IDS.forEachIndexed { digit, id ->
            root.findViewById<View>(id).setOnClickListener { enterDigits(digit.toString()) }
        }
        root.findViewById<View>(R.id.timer_setup_digit_00).setOnClickListener { enterDigits("00") }
        root.findViewById<View>(R.id.timer_setup_delete).setOnClickListener { enterDigits(null) }
        AppController.instance.addTimerListener(timerListener)
        showView(if (timerAdapter.count == 0) createView else timersView, null, false)
        return root
    }

    override fun onResume() {
        super.onResume()
        stopUpdating()
    }

    override fun onPause() {
        handler.removeCallbacks(updater)
        super.onPause()
    }

    override fun onDestroyView() {
        AppController.instance.removeTimerListener(timerListener)
        handler.removeCallbacks(updater)
        super.onDestroyView()
    }

    /** Adds [added] digits to the keypad's entry, or drops its last digit when null. */
    private fun enterDigits(added: String?) {
        digits = if (added == null) digits.dropLast(1) else (digits + added).trimStart('0').take(6)
        val padded = digits.padStart(6, '0')
        setupTime?.text = getString(R.string.timer_setup_time, padded.substring(0, 2), padded.substring(2, 4), padded.substring(4))
        updateFab(1)
    }

    /** The keypad's entry in milliseconds. */
    private fun enteredLength(): Long {
        val padded = digits.padStart(6, '0')
        return ((padded.substring(0, 2).toLong() * 60 + padded.substring(2, 4).toLong()) * 60 + padded.substring(4).toLong()) * 1000L
    }

    /** Shows [view] (the keypad or the timers), moving the pager to [timer] when given. */
    fun showView(view: View?, timer: TimerModel?, animate: Boolean) {
        createView?.visibility = if (view === createView) View.VISIBLE else View.GONE
        timersView?.visibility = if (view === timersView) View.VISIBLE else View.GONE
        currentView = view
        if (timer != null) timerPager.setCurrentItem(AppController.instance.getTimers().indexOf(timer), animate)
        updateFab(9)
    }

    /** The timers changed: the pages follow the list. */
    fun updateTimers() {
        timerAdapter.notifyDataSetChanged()
        stopUpdating()
    }

    /** Asks the dashboard to refresh its buttons for this page ([flags] as DashboardActivity.onPositionClick). */
    fun updateFab(flags: Int) {
        if (isSelected()) (activity as? DashboardActivity)?.onPositionClick(flags)
    }

    /** Redraws the timers once and keeps redrawing only while one of them counts or blinks. */
    fun stopUpdating() {
        handler.removeCallbacks(updater)
        if (isResumed) updater.run()
    }

    private fun shownTimer(): TimerModel? = AppController.instance.getTimers().getOrNull(timerPager.currentItem)

    override fun hideImage(view: ImageView?) {
        val fab = view ?: return
        val timer = shownTimer()
        when {
            currentView === createView -> {
                fab.setImageResource(R.drawable.ic_play)
                fab.contentDescription = getString(R.string.timer_start)
                fab.visibility = if (digits.isEmpty()) View.INVISIBLE else View.VISIBLE
                return
            }
            timer == null -> fab.visibility = View.INVISIBLE
            timer.isRunning -> {
                fab.setImageResource(R.drawable.ic_pause)
                fab.contentDescription = getString(R.string.timer_pause)
            }
            timer.isExpired || timer.isMissed -> {
                fab.setImageResource(R.drawable.ic_close)
                fab.contentDescription = getString(R.string.timer_reset)
            }
            else -> {
                fab.setImageResource(R.drawable.ic_play)
                fab.contentDescription = getString(R.string.timer_start)
            }
        }
        if (timer != null) fab.visibility = View.VISIBLE
    }

    override fun hideTexts(first: TextView?, second: TextView?) {
        val onKeypad = currentView === createView
        first?.setText(if (onKeypad) R.string.cancel else R.string.delete)
        first?.visibility = if (onKeypad && timerAdapter.count == 0) View.INVISIBLE else View.VISIBLE
        first?.isClickable = true
        second?.setText(R.string.timer_add_timer)
        second?.visibility = if (onKeypad) View.INVISIBLE else View.VISIBLE
        second?.isClickable = true
    }

    override fun onImageShown(imageView: ImageView?) {
        val controller = AppController.instance
        if (currentView === createView) {
            if (digits.isEmpty()) return
            val length = enteredLength()
            digits = "0"
            enterDigits(null)
            // The new timer starts at once; its page shows once it is in the list.
            suppressFabUpdate = true
            val timer = controller.addTimer(length, null)
            suppressFabUpdate = false
            controller.startTimer(timer)
            showView(timersView, controller.findTimer(timer.id), false)
            return
        }
        val timer = shownTimer() ?: return
        when {
            timer.isRunning -> controller.pauseTimer(timer)
            timer.isExpired || timer.isMissed -> controller.resetTimer(timer, R.string.label_deskclock)
            else -> controller.startTimer(timer)
        }
    }

    override fun onTextShown(textView: TextView?) {
        val controller = AppController.instance
        if (textView?.id == R.id.left_button) {
            if (currentView === createView) showView(timersView, null, false)
            else controller.removeTimer(shownTimer())
        } else if (currentView === timersView) {
            showView(createView, null, false)
        }
    }

    override fun onReset() {}

    /** One page per timer; a page's tag is its timer's id. */
    inner class TimerAdapter : PagerAdapter() {
        override fun getCount(): Int = AppController.instance.getTimers().size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        // Pages are made again from the list after each change.
        override fun getItemPosition(item: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val timer = AppController.instance.getTimers()[position]
            val item = layoutInflater.inflate(R.layout.item_timer, container, false) as TimerItem
            item.tag = timer.id
            item.bind(timer)
            // The time starts or pauses its timer; the button beside it adds a minute or resets.
            item.timeTextView.setOnClickListener {
                val model = AppController.instance.findTimer(timer.id) ?: return@setOnClickListener
                if (model.isRunning) AppController.instance.pauseTimer(model) else AppController.instance.startTimer(model)
            }
            item.resetAddButton.setOnClickListener {
                val model = AppController.instance.findTimer(timer.id) ?: return@setOnClickListener
                if (model.isPaused) AppController.instance.resetTimer(model, R.string.label_deskclock)
                else AppController.instance.addMinute(model)
            }
            container.addView(item)
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    companion object {
        private val DIGIT_IDS = intArrayOf(
            R.id.timer_setup_digit_0, R.id.timer_setup_digit_1, R.id.timer_setup_digit_2, R.id.timer_setup_digit_3,
            R.id.timer_setup_digit_4, R.id.timer_setup_digit_5, R.id.timer_setup_digit_6, R.id.timer_setup_digit_7,
            R.id.timer_setup_digit_8, R.id.timer_setup_digit_9
        )
    }
}
