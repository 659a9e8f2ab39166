package com.callanix.lock.app.hider.dashboard.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import com.callanix.lock.app.hider.R

/** The clock's screen saver: a full-screen clock that keeps the screen on until it is touched. */
class ScreenSaverActivity : BaseActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_screen_saver, null)
        return ViewBinding { root }
    }

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.root.setOnClickListener { finish() }
    }
}
