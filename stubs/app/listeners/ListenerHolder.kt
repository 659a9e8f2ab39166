// Stand-in for a library's listener holder (minified), named by browser.DispatchRunnable kind 16:
// the executor its callbacks are posted to. No app code creates one, so that branch never runs.
package app.listeners

class ListenerHolder(@JvmField val listener: Any?)
