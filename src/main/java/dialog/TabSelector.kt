package dialog

import android.content.Context
import androidx.preference.PreferenceManager
import app.callbacks.TaggedHolder
import app.launcher.actions.ClockTicker
import core.DashboardTab
import core.TimeUtils
import data.DataSource
import java.util.concurrent.CopyOnWriteArrayList
import local.PrefsAccessor
import support.ContextHelper

/** The selector of the dashboard's tabs, set up once by MyApplication. */
class TabSelector {
    var context: Context? = null
    var contextHelper: ContextHelper? = null
    var dataSource: DataSource? = null
    var prefsAccessor: PrefsAccessor? = null

    /** The selected tab, kept in the preferences under "selected_tab". */
    private var model: TaggedHolder? = null
    val tabModel: TaggedHolder
        get() {
            var current = model
            if (current == null) {
                current = TaggedHolder(PreferenceManager.getDefaultSharedPreferences(context!!))
                model = current
            }
            return current
        }

    @Suppress("UNCHECKED_CAST")
    val tabListeners: ArrayList<Any?>
        get() = tabModel.secondary as ArrayList<Any?>

    /** The clock ticks registered by the clock screens; this selector is their dispatcher. */
    val listeners = CopyOnWriteArrayList<Any?>()
    val tickDispatcher: TabSelector
        get() = this

    fun getSelectedTab(): DashboardTab {
        TimeUtils.checkMainThread()
        return tabModel.getSelectedTab()
    }

    fun setSelectedTab(tab: DashboardTab) {
        TimeUtils.checkMainThread()
        val model = tabModel
        if (model.getSelectedTab() != tab) {
            model.quinary = tab
            PreferenceManager.getDefaultSharedPreferences(context!!).edit().putInt("selected_tab", tab.ordinal).apply()
        }
    }

    /** Stops a tick registered in [listeners] and drops it. */
    fun removeCallback(callback: Any?) {
        if (callback is ClockTicker) callback.stop()
        listeners.remove(callback)
    }

    companion object {
        @JvmField
        val instance = TabSelector()

        @JvmField
        val INSTANCE = instance
    }
}
