/*
 * Shows a four-column grid of launchable activities and launches the tapped one. onCreate sets up
 * the grid and an inline adapter that reads the shared apps list. onResume rebuilds that list from
 * the package manager's launcher activities, skips packages reported as hidden, sorts the rest by
 * label and tells the adapter to redraw.
 */
package com.callanix.lock.app.hider.launcher.activity

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppsAdapter
import app.helpers.KeyboardUtils
import app.hider.callback.combineTempHiddenApps
import com.callanix.lock.app.hider.R

/**
 * The plain home screen, the "default_launcher" style that LauncherSelectionAction enables: the
 * launchable apps but the hidden ones, in a grid; a tap opens the app.
 */
class HomeActivity : AppCompatActivity() {

    /**
     * Filled only in onResume and read by the adapter. It is cleared and refilled in place so the
     * adapter keeps the same list, and it is empty until the first resume.
     */
    private val apps = ArrayList<ResolveInfo>()
    private lateinit var grid: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        combineTempHiddenApps()
        setContentView(R.layout.activity_home_launcher)
        grid = findViewById(R.id.home_apps_grid)
        grid.layoutManager = GridLayoutManager(this, 4)
        // The adapter reuses AppsAdapter.Holder only for its label and icon views. The item count
        // follows apps.size at each call.
        grid.adapter = object : RecyclerView.Adapter<AppsAdapter.Holder>() {
            override fun getItemCount() = apps.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                AppsAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_launcher_label, parent, false))

            override fun onBindViewHolder(holder: AppsAdapter.Holder, position: Int) {
                val app = apps[position]
                holder.label.text = app.loadLabel(packageManager)
                holder.icon.setImageDrawable(app.loadIcon(packageManager))
                // The listener is set again on every bind, so a recycled holder launches the app
                // now at its position.
                holder.itemView.setOnClickListener {
                    KeyboardUtils.launchApp(this@HomeActivity, app.activityInfo.packageName, app.activityInfo.name)
                }
            }
        }
    }

    /** The list is read again on each return home, so a newly hidden app is gone. */
    override fun onResume() {
        super.onResume()
        val hidden = AppsAdapter.hiddenPackages()
        apps.clear()
        packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .filterTo(apps) { it.activityInfo.packageName !in hidden }
        // Labels are lowercased before comparing, so "apple" sorts ahead of "Zoom" whatever the
        // case.
        apps.sortBy { it.loadLabel(packageManager).toString().lowercase() }
        grid.adapter?.notifyDataSetChanged()
    }
}
