/*
 * Launches initializeHome for the activity on the IO dispatcher inside its lifecycleScope and
 * returns the Job at once. The work is cancelled when that lifecycle is destroyed.
 */
package app.hider.callback

import androidx.lifecycle.lifecycleScope
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClockHomeStartTask(
    private val activity: ClockHomeActivity) {

    fun start() : Job {
        return activity.lifecycleScope.launch(Dispatchers.IO) {
            initializeHome(activity)
        }
    }
}
