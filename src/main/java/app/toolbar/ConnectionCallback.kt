package app.toolbar

import android.app.Activity
import app.util.arrays.ThumbnailFactory
import com.callanix.lock.app.hider.R

/** The dashboard menu's settings entry (item 2 of MenuActionCallback 12). */
class ConnectionCallback(val activity: Activity) : ThumbnailFactory.Item {
    override val itemId = 2
    override val titleRes = R.string.settings
}
