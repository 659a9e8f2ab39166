package data

import android.content.Context

/** The controller's local source over the application context. */
class LocalSource(val context: Context?, val kind: Int)
