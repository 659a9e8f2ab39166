// Stand-in for appcompat's action-mode wrapper as its minified callback wrapper keeps it: the
// framework ActionMode handed to the wrapped callback, remembering the support mode it wraps.
package actionmode

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

class ModeSession(context: Context, val callback: ActionMode) : SupportActionModeWrapper(context, callback)
