package app.launcher.init

import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import kotlinx.coroutines.CoroutineScope

/** The widget host listens again after a retry: the home grid redraws its widgets. */
fun InfoKey(activity: LauncherGoogleActivity): suspend CoroutineScope.() -> Unit = {
    activity.refreshHomeScreen()
}

/** The widget host listens from the first start: the home grid redraws its widgets. */
fun DislikeCallback(activity: LauncherGoogleActivity): suspend CoroutineScope.() -> Unit = {
    activity.refreshHomeScreen()
}
