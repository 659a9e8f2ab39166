/*
 * An AppCompatTextView that runs AutoSizer on each measure and ignores layout requests while the
 * sizer reports it is resizing, so size changes made inside autoSize start no further pass. Text
 * changes ask for layout only when the old and new lengths differ. autoSizer is still null while
 * the superclass constructor runs, so each use checks it.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.autosize.AutoSizer

class AutoSizingTextView(context: Context?, attrs: AttributeSet?) :
    AppCompatTextView(context!!, attrs, android.R.attr.textViewStyle) {
    private val autoSizer: AutoSizer? = AutoSizer(this)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val autoSizer = autoSizer
        autoSizer?.autoSize(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(text, start, before, count)
        val autoSizer = autoSizer
        if (autoSizer != null) {
            if (before != count) {
                autoSizer.view!!.requestLayout()
            }
        } else {
            requestLayout()
        }
    }

    override fun requestLayout() {
        val autoSizer = autoSizer
        if (autoSizer != null && autoSizer.isResizing) {
            return
        }
        super.requestLayout()
    }
}
