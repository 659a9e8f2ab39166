/*
 * Forwards a tap to onToggle, passing true for kind 0 and false for every other kind. It does so
 * only while the activity is alive and at least 1000 ms after the last accepted tap. For example,
 * after a tap at t is accepted, a tap at t+700 is dropped and one at t+1200 is accepted.
 */
package launcher.home

class ToggleClickListener(private val owner: HomeAdapter, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                if (app.helpers.AndroidUtils.isActivityAlive(owner.activity)) {
                    val now = System.currentTimeMillis()
                    if (now - owner.lastClickTime >= 1000) {
                        owner.lastClickTime = now
                        owner.onToggle.invoke(true)
                    }
                }
            }
            else -> {
                if (app.helpers.AndroidUtils.isActivityAlive(owner.activity)) {
                    val now = System.currentTimeMillis()
                    if (now - owner.lastClickTime >= 1000) {
                        owner.lastClickTime = now
                        owner.onToggle.invoke(false)
                    }
                }
            }
        }
    }
}
