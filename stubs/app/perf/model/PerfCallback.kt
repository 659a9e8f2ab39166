// Stand-in for Firebase Performance's application process state (a service; not served here), which
// the app's merged app.callbacks.DispatchRunnable hands to PerfMetricPublisher.
package app.perf.model

enum class PerfCallback { FOREGROUND, BACKGROUND }
