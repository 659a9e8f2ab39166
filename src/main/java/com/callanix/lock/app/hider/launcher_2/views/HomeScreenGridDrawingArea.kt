package com.callanix.lock.app.hider.launcher_2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The layer of the home screen grid that holds the placed app icons and widgets. */
class HomeScreenGridDrawingArea(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
