package app.toolbar

import android.app.Activity
import app.util.arrays.ThumbnailFactory
import com.callanix.lock.app.hider.R

/** The dashboard menu's screen saver entry (item 1 of MenuActionCallback 12). */
class NetworkChangeListenerHolder(val activity: Activity) : ThumbnailFactory.Item {
    override val itemId = 1
    override val titleRes = R.string.screensaver
}
