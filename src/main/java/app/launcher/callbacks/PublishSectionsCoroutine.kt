package app.launcher.callbacks

import com.callanix.lock.app.hider.launcher_2.fragments.WidgetsFragment
import kotlinx.coroutines.CoroutineScope

/** The main-thread step of [LoadWidgetsCoroutine]: hands the grouped rows to the panel. */
@Suppress("FunctionName")
fun PublishSectionsCoroutine(fragment: WidgetsFragment, sections: ArrayList<Any>): suspend CoroutineScope.() -> Unit = {
    fragment.onSectionsLoaded(sections)
}
