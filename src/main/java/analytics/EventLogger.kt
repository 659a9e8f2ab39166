package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends an app event (ad requests, loads, clicks) to analytics. */
object EventLogger {
    @JvmStatic
    fun logEvent(context: Context, name: String) = logEventParams(context, name, null)

    @JvmStatic
    fun logEventParams(context: Context, name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(context).a(params, name)
    }
}
