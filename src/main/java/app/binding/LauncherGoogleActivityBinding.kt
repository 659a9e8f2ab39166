package app.binding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of activity_launcher_google, built by DeferredTask kind 2 in this argument order. The
 * root is passed twice: as the binding root and as [mainHolder]. [homeScreen] is the home screen
 * grid holder (MultiRoleHolder type 0), [longPressAnchor] the item popup menu anchor,
 * [recyclerView] the clock and ad pages (rvWidget) with the [idDot1]/[idDot2] indicator.
 */
class LauncherGoogleActivityBinding(
    private val rootView: ConstraintLayout,
    @JvmField val allApps: AllAppsBinding,
    @JvmField val clTime: ConstraintLayout,
    @JvmField val cvWidget: CardView,
    @JvmField val homeScreen: MultiRoleHolder,
    @JvmField val longPressAnchor: View,
    @JvmField val idDot1: View,
    @JvmField val idDot2: View,
    @JvmField val idLinearDot: LinearLayoutCompat,
    @JvmField val idView: View,
    @JvmField val mainHolder: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val widgetsPanel: WidgetsFragmentBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
