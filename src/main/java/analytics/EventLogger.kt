package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.thinkup.core.api.TUAdInfo

/** Sends an app event (ad requests, loads, clicks) to analytics. */
object EventLogger {
    @JvmStatic
    fun logEvent(context: Context, name: String) = logEventParams(context, name, null)

    @JvmStatic
    fun logEventParams(context: Context, name: String, params: Bundle?) {
        FirebaseAnalytics.getInstance(context).a(params, name)
    }

    /** An ad network's event with the ad's format, and its network and placement when its info is known. */
    @JvmStatic
    fun logNetworkEvent(context: Context, name: String, format: String?, adInfo: TUAdInfo?) {
        val params = Bundle()
        params.putString("ad_format", format)
        if (adInfo != null) {
            params.putInt("network_firm_id", adInfo.networkFirmId)
            params.putString("ad_unit_name", adInfo.networkPlacementId)
        }
        logEventParams(context, name, params)
    }
}
