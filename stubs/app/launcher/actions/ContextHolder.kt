// Stand-in for a library holder of a Context (LauncherActionHandler kind 5 keeps one); no job makes
// that kind and no member is called.
package app.launcher.actions

import android.content.Context

class ContextHolder(val context: Context, val kind: Int)
