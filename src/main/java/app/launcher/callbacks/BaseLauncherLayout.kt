/*
 * Base RelativeLayout for launcher screens, holding an optional LauncherGoogleActivity and a
 * binding subclasses must assign before it is read; setupFragment receives the activity.
 */
package app.launcher.callbacks

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import androidx.viewbinding.ViewBinding as a_2

abstract class BaseLauncherLayout(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {
    var activity: LauncherGoogleActivity? = null
    lateinit var binding: a_2
    abstract fun setupFragment(launcherActivity: LauncherGoogleActivity)
}
