package dialog

import android.content.Context
import data.DataSource
import local.PrefsAccessor
import support.ContextHelper

/** The selector of the dashboard's tabs, set up once by MyApplication. */
class TabSelector {
    var context: Context? = null
    var contextHelper: ContextHelper? = null
    var dataSource: DataSource? = null
    var prefsAccessor: PrefsAccessor? = null

    companion object {
        @JvmField
        val instance = TabSelector()
    }
}
