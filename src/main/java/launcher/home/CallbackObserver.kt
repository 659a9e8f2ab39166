/*
 * Adapts a Kotlin function to a LiveData Observer that passes each value to it. Two instances are
 * equal when their callbacks are equal, and hashCode follows the callback.
 */
package launcher.home

import androidx.lifecycle.Observer

class CallbackObserver(private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is CallbackObserver &&
                callback == other.callback
    }

    override fun hashCode(): Int = callback.hashCode()

    override fun onChanged(o: Any?) {
        callback.invoke(o)
    }
}
