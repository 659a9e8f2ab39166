package com.callanix.lock.app.hider.dashboard.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.listeners.MenuActionCallback
import com.callanix.lock.app.hider.R

/** The clock's settings screen (opened from the dashboard menu); its page is [SettingsFragment]. */
class SettingsActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_clock_settings, null)
        return ViewBinding { root }
    }

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flSettings, SettingsFragment())
                .commit()
        }
    }

    /**
     * The settings page (R.xml.settings); [launcher] opens a system settings screen for it. Turning
     * on "modify system settings" asks the system for that access (MenuActionCallback kind 14).
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        val launcher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.settings, rootKey)
            findPreference<Preference>("modify_system_settings")?.setOnPreferenceChangeListener { _, value ->
                MenuActionCallback(this, 14).invoke(value)
                true
            }
        }
    }

    companion object {
        @JvmField
        var requestCode = 0
    }
}
