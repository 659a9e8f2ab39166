package core

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Names what a click on the view does (TimerItem's time text: pause or start), so accessibility
 * services announce [label] for the click. With [alwaysVisible] the view is reported visible to the
 * user even while it blinks out.
 */
class AccessibilityAnnouncement(private val label: String, private val alwaysVisible: Boolean) :
    AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        if (alwaysVisible) {
            info.isVisibleToUser = true
        }
        info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, label))
    }
}
