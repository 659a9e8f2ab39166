package app.task

import android.app.Activity
import app.ad.ApiCallback
import app.api.ApiClient
import app.dialog.getStringPref

// Sends a written review with its stars and the device to the store's domain; ApiCallback kind 1
// ends the feedback dialog on the answer.
class DialogTaskRunnable(
    val review: String,
    val stars: Int,
    val device: String,
    val activity: Activity,
    val lock: Any,
) : Runnable {
    override fun run() {
        val params = hashMapOf("review" to review, "stars" to stars, "device" to device)
        ApiClient.request(activity, getStringPref("store_domain", ""), "api/v3/review", params, ApiCallback(lock, 1))
    }
}
