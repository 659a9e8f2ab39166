package ads

import android.view.View
import app.dialog.PrefsUtils

/** The custom-ad back-fill setting, and the log of a custom banner that is not shown. */
object AdSettings {
    /** Whether the app's own (custom) ads fill in for requested ones: pref "show_custom_ads_on_back_fill". */
    @JvmStatic
    fun isShowCustomAdsOnBackFill(): Boolean = PrefsUtils.getBooleanPref("show_custom_ads_on_back_fill", false)

    /** The reason is logged and the banner's place hidden. */
    @JvmStatic
    fun log(view: View?, message: String) = adconfig.ResultUtils.notifyAdNotRequested(null, view, "BannerAd(Custom)", message)
}
