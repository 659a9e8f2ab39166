package com.callanix.lock.app.hider.dashboard.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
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

    /** The settings page; [launcher] opens a system settings screen for it. */
    class SettingsFragment : Fragment() {
        val launcher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    companion object {
        @JvmField
        var requestCode = 0
    }
}
