package ads

import android.view.View

/** The custom-ad back-fill setting, and the log of a custom banner that is not shown. */
object AdSettings {
    /** Whether the app's own (custom) ads fill in for requested ones: the ad library's one setting. */
    @JvmStatic
    fun isShowCustomAdsOnBackFill(): Boolean = adutil.ResultUtils.isShowCustomAdsOnBackFill()

    /** The reason is logged and the banner's place hidden. */
    @JvmStatic
    fun log(view: View?, message: String) = adconfig.ResultUtils.notifyAdNotRequested(null, view, "BannerAd(Custom)", message)
}
