// Stand-in for a session client's service connection (minified): keeps the messenger of the bound
// lifecycle service, which FlushTask sends the queued messages of a MultiTypeHolder of kind 4 to.
package session

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import app.ui.holder.MultiTypeHolder

class StreamSession(private val holder: MultiTypeHolder, private val kind: Int) : ServiceConnection {
    var messenger: Messenger? = null
        private set

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        messenger = service?.let { Messenger(it) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        messenger = null
    }
}
