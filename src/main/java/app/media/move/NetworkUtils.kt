/*
 * Answers connectivity questions from ConnectivityManager and attaches a connectivity broadcast
 * receiver to an activity. isNetworkAvailable judges the active network by its legacy type and
 * subtype, while isInternetAvailable asks whether the system has validated internet access on the
 * active network. The register and unregister helpers both skip premium users, and registration
 * returns the receiver whether or not it was registered, so the caller can hand it back when
 * unregistering.
 */
package app.media.move

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import com.callanix.lock.app.hider.common.ConnectivityReceiver
import com.callanix.lock.app.hider.interfaces.ConnectivityReceiverListener
import app.dialog.ResultUtils

object NetworkUtils {

    // Connected over Wi-Fi, Ethernet or a 3G/4G/5G mobile network
    fun isNetworkAvailable(context: Context): Boolean {
        // Returns false when there is no active network, for any other type, and for any mobile
        // subtype not in the list below.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo
        // A network that is still connecting counts as connected here, as long as its type passes
        // the check below.
        return networkInfo?.isConnectedOrConnecting == true &&
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET -> true
                    // Mobile subtypes not listed, such as NETWORK_TYPE_EDGE or NETWORK_TYPE_GPRS,
                    // give false even when the connection is up.
                    ConnectivityManager.TYPE_MOBILE -> when (networkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_NR -> true
                        else -> false
                    }
                    else -> false
                }
    }

    /**
     * Returns false when there is no active network or no capabilities for it; a connection the
     * system has not validated, such as one behind a sign-in portal, also gives false.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        return cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    }

    /**
     * The receiver is created and returned even for premium users or when registration throws, so
     * the caller always gets a non-null object to keep.
     */
    fun registerNetworkReceiver(activity: AppCompatActivity, listener: ConnectivityReceiverListener): ConnectivityReceiver {
        val receiver = ConnectivityReceiver(listener)
        if (!ResultUtils.isPremiumUser()) {
            try {
                // The export flag overload is only called from API 33, where
                // Context.RECEIVER_NOT_EXPORTED exists; older versions use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(
                        receiver,
                        IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    @Suppress("UnspecifiedRegisterReceiverFlag")
                    activity.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                }
            } catch (e: Exception) {}
        }
        return receiver
    }

    /**
     * This uses the same premium condition as registration, and the catch absorbs the
     * exception unregisterReceiver throws for a receiver that is not registered.
     */
    fun unregisterNetworkReceiver(activity: AppCompatActivity, receiver: ConnectivityReceiver?) {
        try {
            if (!ResultUtils.isPremiumUser() && receiver != null) {
                activity.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {}
    }
}
