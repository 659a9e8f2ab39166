package support

import android.content.Context

/** The tab selector's context helper. */
class ContextHelper(val context: Context?, val kind: Int)
