// Stand-in for a Firebase-internal listener registry (a service; not served here) that the app's
// merged app.callbacks.Dispatcher implements and hands on to; nothing in the app registers one.
package listeners

interface Listener

interface ListenerRegistry {
    fun register(listener: Listener)
}
