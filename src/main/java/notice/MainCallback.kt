// Stand-in for material's snackbar-manager handler callback (minified): a timeout message (0) for
// the current or next record of a MultiTypeHolder of kind 1 dismisses it with the timeout event (2).
package notice

import android.os.Handler
import android.os.Message
import app.ui.holder.MultiTypeHolder

class MainCallback(private val holder: MultiTypeHolder, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 0) return false
        val record = msg.obj as PendingMessage
        synchronized(holder.primary!!) {
            if (holder.tertiary === record || holder.quaternary === record) {
                holder.notifyDismissed(record, 2)
            }
        }
        return true
    }
}
