// Stand-in for a session client's flush coroutine (minified): sends the latest queued message of
// each code to the bound service in delivery order; with no service bound they are queued again.
package session

import android.os.Message
import android.os.RemoteException
import app.ui.holder.MultiTypeHolder
import kotlinx.coroutines.CoroutineScope

fun FlushTask(holder: MultiTypeHolder, messages: ArrayList<Message>, completion: Any?): suspend CoroutineScope.() -> Unit = {
    val latest = messages.map { it.what }.distinct()
        .mapNotNull { MultiTypeHolder.latestMessageWithCode(holder, messages, it) }
        .sortedBy { it.getWhen() }
    val messenger = (holder.quaternary as StreamSession).messenger
    for (message in latest) {
        try {
            if (messenger == null) holder.enqueueMessage(message) else messenger.send(message)
        } catch (e: RemoteException) {
            holder.enqueueMessage(message)
        }
    }
}
