package com.callanix.lock.app.hider.launcher_2.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding.SettingsBinding
import app.ui.settings.BaseActivity
import app.ui.settings.SettingsScrollListener
import app.ui.tasks.DeferredTask
import com.bumptech.glide.c_2
import com.callanix.lock.app.hider.R

/**
 * The launcher's settings (activity_settings_launcher): the home grid's columns and rows, the app
 * drawer's columns, the drawer's search bar and whether the drawer closes once an app opens. All
 * are kept in the launcher's FileStore; the home screen reads them again when it resumes.
 */
class SettingsActivity : BaseActivity() {

    lateinit var binding: SettingsBinding
    private lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeferredTask(this, 3).invoke() as SettingsBinding
        setContentView(binding.root)
        prefs = c_2.A(this).prefs
        scrollingToolbar = binding.settingsToolbar
        binding.settingsToolbar.setNavigationIcon(R.drawable.ic_arrow_left_vector)
        binding.settingsToolbar.setNavigationOnClickListener { finish() }
        val scrollView = binding.settingsNestedScrollview
        scrollView.setOnScrollChangeListener(SettingsScrollListener(scrollView, this))

        val store = c_2.A(this)
        setupCount(binding.settingsHomeScreenColumnCountHolder, binding.settingsHomeScreenColumnCount, "home_column_count") { store.homeColumnCount }
        setupCount(binding.settingsHomeScreenRowCountHolder, binding.settingsHomeScreenRowCount, "home_row_count") { store.homeRowCount }
        setupCount(binding.settingsDrawerColumnCountHolder, binding.settingsDrawerColumnCount, "drawer_column_count") { store.drawerColumnCount }
        setupCheck(binding.settingsDrawerSearchHolder, binding.settingsShowSearchBar, "show_search_bar", true)
        setupCheck(binding.settingsCloseAppDrawerOnOtherAppHolder, binding.settingsCloseAppDrawerOnOtherApp, "close_app_drawer", false)
    }

    /** A tap on [holder] offers 3 to 8; the choice is stored under [key] and shown in [value]. */
    private fun setupCount(holder: View, value: TextView, key: String, read: () -> Int) {
        value.text = read().toString()
        holder.setOnClickListener {
            val choices = (3..8).toList()
            AlertDialog.Builder(this)
                .setSingleChoiceItems(choices.map { it.toString() }.toTypedArray(), choices.indexOf(read())) { dialog, which ->
                    prefs.edit().putInt(key, choices[which]).apply()
                    value.text = choices[which].toString()
                    dialog.dismiss()
                }
                .show()
        }
    }

    /** A tap on [holder] flips [box] and stores it under [key]. */
    private fun setupCheck(holder: View, box: CheckBox, key: String, default: Boolean) {
        box.isChecked = prefs.getBoolean(key, default)
        holder.setOnClickListener {
            box.toggle()
            prefs.edit().putBoolean(key, box.isChecked).apply()
        }
    }
}
