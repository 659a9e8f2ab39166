package app.base2

import androidx.activity.OnBackPressedCallback

/** BaseActivity's back handler: back runs the screen's initViews(). */
class PositionClickListener(private val activity: BaseActivity<*>, private val type: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.initViews()
    }
}
