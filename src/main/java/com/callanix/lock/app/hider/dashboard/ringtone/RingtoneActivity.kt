package com.callanix.lock.app.hider.dashboard.ringtone

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base2.BaseActivity
import app.hider.callback.RecyclerScrollListener
import com.callanix.lock.app.hider.R

/** The clock's sound list; a scroll closes an open item menu (RecyclerScrollListener type 5). */
class RingtoneActivity : BaseActivity<ViewBinding>() {

    /** The list position whose context menu is open, -1 for none. */
    var contextMenuPosition = -1

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_ringtone, null)
        return ViewBinding { root }
    }

    override fun initViews() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = binding.root.findViewById<RecyclerView>(R.id.rvRingtone)
        list.layoutManager = LinearLayoutManager(this)
        list.addOnScrollListener(RecyclerScrollListener(this, 5))
    }

    override fun onContextMenuClosed(menu: android.view.Menu) {
        super.onContextMenuClosed(menu)
        contextMenuPosition = -1
    }
}
