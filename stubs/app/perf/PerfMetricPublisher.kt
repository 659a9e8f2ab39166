// Stand-in for Firebase Performance's metric transport (a service; not served here), named by the
// app's merged app.callbacks.DispatchRunnable kinds 8-10. No metric is sent anywhere: it goes to the log.
package app.perf

import android.util.Log
import app.perf.model.PerfCallback
import com.google.firebase.perf.v1.PerfMetric

class PerfMetricPublisher {
    fun publish(builder: PerfMetric.Builder, state: PerfCallback) {
        builder.build()
        Log.d("FirebasePerformance", "metric logged while $state")
    }
}
