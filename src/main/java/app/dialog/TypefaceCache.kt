/*
 * Hands out one shared LiveData per font resource id, process-wide. The first request for an id
 * starts the font load in the background.
 */
package app.dialog

import android.app.Activity
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TypefaceCache {
    private val cache = mutableMapOf<Int, LiveData<Typeface>>()

    fun getTypefaceLiveData(context: Activity, fontResId: Int): LiveData<Typeface> {
        // Later calls get the same LiveData even while it is still loading or after a failed load
        // has left it empty. The IO scope is not tied to any lifecycle and holds the activity
        // until the load ends.
        return cache.getOrPut(fontResId) {
            MutableLiveData<Typeface>().also { liveData ->
                CoroutineScope(Dispatchers.IO).launch {
                    loadTypeface(context, fontResId, liveData)
                }
            }
        }
    }
}
