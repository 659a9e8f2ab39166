package com.callanix.lock.app.hider.view.floating_action_button

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes

/**
 * An action button of a [FloatingActionsMenu]: material's floating action button with a title
 * (read out as its content description) and an icon set by resource id.
 */
open class FloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.floatingActionButtonStyle
) : com.google.android.material.floatingactionbutton.FloatingActionButton(context, attrs, defStyleAttr) {

    var title: String? = null
        private set

    fun setTitle(title: String?) {
        this.title = title
        contentDescription = title
    }

    fun setIcon(@DrawableRes icon: Int) {
        setImageResource(icon)
    }
}
