// Stand-in for a CameraX internal (camera-core's Deferred-to-ListenableFuture bridge, under the
// name the merged Dispatcher uses): when the deferred completes, its outcome settles the completer.
package completion

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

class FutureCallback2(
    val kind: Int,
    val completer: CallbackToFutureAdapter.Completer<Any>,
    val deferred: Deferred<Any?>,
) : (Throwable?) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
