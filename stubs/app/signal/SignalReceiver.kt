// Stand-in for a library's int-signal listener (served to this app by no registry under this name)
// that the app's merged TaggedRunnable (kind 6) hands a value to. Nothing here registers one.
package app.signal

interface SignalReceiver {
    fun receive(value: Int)
}
