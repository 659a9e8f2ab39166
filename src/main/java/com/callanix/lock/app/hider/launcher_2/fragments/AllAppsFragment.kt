package com.callanix.lock.app.hider.launcher_2.fragments

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AllAppsBinding
import app.launcher.callbacks.AppsRefreshRunnable
import app.launcher.callbacks.GridRefreshTask
import app.launcher.callbacks.LauncherCallback
import app.launcher.callbacks.TouchHandler
import app.models.AppEntry
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.commons.views.MyGridLayoutManager
import com.callanix.lock.app.hider.launcher_2.commons.views.MySearchMenu

/**
 * The app drawer (the root of all_apps_fragment): the launchable apps in a grid of
 * drawerColumnCount columns, filtered by the search text.
 */
class AllAppsFragment(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    lateinit var binding: AllAppsBinding
    var activity: LauncherGoogleActivity? = null
    var isAppLaunching = false
    var lastTouchPosition = -1

    val hostContext: Context get() = context
    val launcherContext: Context get() = context

    /** Whether the drawer shows its search bar (setting "show_search_bar"). */
    val setupOption: Boolean
        get() = (c_2.A(context).prefs as SharedPreferences).getBoolean("show_search_bar", true)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AllAppsBinding.bind(this)
    }

    fun setupViews(showSearch: Boolean) {
        if (binding.recyclerView.layoutManager == null) {
            binding.recyclerView.layoutManager = MyGridLayoutManager(context, c_2.A(context).drawerColumnCount)
        }
        binding.recyclerView.setOnTouchListener(TouchHandler(this, 0))
        binding.recyclerView.setPadding(0, if (showSearch) resources.displayMetrics.heightPixels / 20 else 0, 0, 0)
        val search = findViewById<MySearchMenu>(R.id.all_apps_search)
        search.visibility = if (showSearch) android.view.View.VISIBLE else android.view.View.GONE
        val onSearch = LauncherCallback(this, 1)
        search.onTextChanged = { onSearch(it) }
    }

    /** Shows [apps]; the grid follows the drawer column setting. */
    fun setupApps(activity: LauncherGoogleActivity, apps: ArrayList<AppEntry>) {
        this.activity = activity
        setupViews(setupOption)
        AppsRefreshRunnable(this, apps, 0).run()
        GridRefreshTask(this, 3).run()
    }

    /** After a new search text the grid starts again from the top. */
    fun onSearchUpdated() {
        binding.recyclerView.scrollToPosition(0)
    }
}
