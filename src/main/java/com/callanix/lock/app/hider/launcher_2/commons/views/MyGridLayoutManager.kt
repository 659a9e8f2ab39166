package com.callanix.lock.app.hider.launcher_2.commons.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The app drawer's grid; its span count follows the drawer column setting. */
class MyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
