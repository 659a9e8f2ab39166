/*
 * A TextClock that lets AutoSizer fit the text before every measure and filters layout requests.
 * requestLayout passes only when the sizer is not resizing and setText is not in progress.
 * onTextChanged clears that suppression and asks for layout only when the replaced and new lengths
 * differ. So a tick from 12:01 to 12:02 keeps the same length and causes no new layout pass, while
 * 9:59 to 10:00 does.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextClock
import android.widget.TextView

import app.autosize.AutoSizer

open class AutoSizingTextClock(context: Context?, attrs: AttributeSet?) :
    TextClock(context, attrs, 0) {
    private var suppressLayout = false
    private val autoSizer: AutoSizer = AutoSizer(this)

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        autoSizer.autoSize(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    final override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(text, start, before, count)
        // The field is still unset while the superclass constructor runs
        val autoSizer = autoSizer

        if (autoSizer != null) {
            if (before != count) {
                suppressLayout = false
            }

            if (before != count) {
                autoSizer.view!!.requestLayout()
            }
        } else {
            requestLayout()
        }
    }

    final override fun requestLayout() {
        val autoSizer = autoSizer
        if ((autoSizer == null || !autoSizer.isResizing) && !suppressLayout) {
            super.requestLayout()
        }
    }

    final override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Layout requests raised inside the superclass setText are dropped, and the flag is
        // cleared afterwards so later requests pass again.
        suppressLayout = true
        super.setText(text, type)
        suppressLayout = false
    }
}
