package com.callanix.lock.app.hider.launcher_2.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The launcher's lists (widgets list). */
open class MyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    /** When the last pinch zoom was applied (PinchZoomListener waits a second after it). */
    var lastZoomTime = 0L

    /** The pinch's scale factor, 1f until a pinch passes PinchZoomListener's thresholds. */
    var currentScaleFactor = 1f
}
