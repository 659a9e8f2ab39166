package com.callanix.lock.app.hider.launcher_2.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WidgetsFragmentBinding
import app.callbacks.CallbackRunnable
import app.launcher.ScreenHolder
import app.launcher.callbacks.LoadWidgetsCoroutine
import app.launcher.callbacks.TouchHandler
import app.widgets.PackageLabel
import app.widgets.WidgetListItem
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The widgets panel of the launcher (a view in activity_launcher_google): the installed widgets
 * and shortcut activities, grouped per app, loaded by [LoadWidgetsCoroutine].
 */
class WidgetsFragment(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    lateinit var binding: WidgetsFragmentBinding
    var activity: LauncherGoogleActivity? = null
    var needsProgress = true
    val pendingItems = ArrayList<Any>()
    var lastTouchPosition = -1
    var items = ArrayList<Any>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = WidgetsFragmentBinding.bind(this)
    }

    fun setupViews(activity: LauncherGoogleActivity) {
        this.activity = activity
        binding.widgetsList.layoutManager = LinearLayoutManager(context)
        binding.widgetsList.setOnTouchListener(TouchHandler(this, 1))
        post(CallbackRunnable(this, 3))
    }

    /** Loads the widget and shortcut list afresh (each time the panel is opened). */
    fun getAppWidgets() {
        CoroutineScope(Dispatchers.IO).launch {
            with(LoadWidgetsCoroutine(this@WidgetsFragment)) { load() }
        }
    }

    /** The grouped rows are ready: the progress goes and the list (or the empty text) shows. */
    fun onSectionsLoaded(sections: ArrayList<Any>) {
        items = sections
        needsProgress = false
        binding.progressLayout.visibility = View.GONE
        binding.widgetsList.visibility = if (sections.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyText.visibility = if (sections.isEmpty()) View.VISIBLE else View.GONE
        val rows = ArrayList(sections.filterIsInstance<WidgetListItem>())
        val adapter = binding.widgetsList.adapter as ScreenHolder?
        if (adapter == null) {
            binding.widgetsList.adapter = ScreenHolder(activity!!, rows, activity!!, {})
        } else {
            adapter.items = rows
            adapter.notifyDataSetChanged()
        }
    }

    /** The drawable drawn at [width] x [height], or null when it can't be drawn. */
    fun resizeDrawable(drawable: Drawable?, width: Int, height: Int): Drawable? = try {
        drawable?.let { BitmapDrawable(resources, it.toBitmap(width, height)) }
    } catch (e: Exception) {
        null
    }

    companion object {
        /** The app's name and icon, or null when the package is not installed. */
        @JvmStatic
        fun getPackageLabel(fragment: WidgetsFragment, packageName: String): PackageLabel? = try {
            val pm = fragment.context.packageManager
            val info = pm.getApplicationInfo(packageName, 0)
            PackageLabel(pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
