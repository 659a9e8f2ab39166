package adconfig

import android.util.Log
import android.view.View
import app.dialog.PrefsUtils
import com.technozer.customadstimer.AppDataUtils
import org.json.JSONObject

/**
 * The ad settings the splash stored (SplashTask: "show_key_of_ads" and "ad_data_ids", each a JSON
 * object in string form), read where an ad place decides whether to request its ad.
 * show_key_of_ads maps a placement name (and "direct_custom_ad") to its show flag; ad_data_ids
 * holds the native ad ids of the three sources under "native", in source order.
 */
object ResultUtils {
    private fun json(key: String): JSONObject =
        try { JSONObject(PrefsUtils.getString(key, "") ?: "") } catch (e: Exception) { JSONObject() }

    /** Whether the placement is named and its show flag is on. */
    @JvmStatic
    fun isAdEnabled(placement: String?): Boolean =
        !placement.isNullOrEmpty() && json("show_key_of_ads").optBoolean(placement, false)

    @JvmStatic
    fun isPremiumUser(): Boolean = app.dialog.ResultUtils.isPremiumUser()

    /** Whether only the app's own (custom) ads are shown instead of requested ones. */
    @JvmStatic
    fun isDirectCustomAd(): Boolean = json("show_key_of_ads").optBoolean("direct_custom_ad", false)

    @JvmStatic
    fun isCustomAdMode(): Boolean = isDirectCustomAd()

    private fun nativeId(source: Int): String =
        json("ad_data_ids").optJSONArray("native")?.optString(source, "") ?: ""

    @JvmStatic val primaryNativeId: String get() = nativeId(0)
    @JvmStatic val secondaryNativeId: String get() = nativeId(1)
    @JvmStatic val tertiaryNativeId: String get() = nativeId(2)

    @JvmStatic val nativeAdPlacement: String get() = primaryNativeId
    @JvmStatic val nativeAdUnitId: String get() = secondaryNativeId
    @JvmStatic val nativeAdTag: String get() = tertiaryNativeId

    /**
     * An ad that is not requested: the reason is logged under tag, the shimmer hidden and the
     * listener, if any, told that no ad came.
     */
    @JvmStatic
    fun notifyAdNotRequested(listener: Any?, shimmer: View?, tag: String, message: String) {
        Log.d(tag, message)
        shimmer?.visibility = View.GONE
        if (listener != null) AppDataUtils.noFill(listener)
    }

    @JvmStatic
    fun hideNativeAd(listener: Any?, shimmer: View?, tag: String, message: String) =
        notifyAdNotRequested(listener, shimmer, tag, message)
}
