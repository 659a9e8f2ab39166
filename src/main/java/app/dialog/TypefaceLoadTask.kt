/*
 * Loads a font resource on the caller's dispatcher and publishes the result to the given LiveData.
 */
package app.dialog

import android.app.Activity
import android.graphics.Typeface
import androidx.lifecycle.MutableLiveData
import androidx.core.content.res.ResourcesCompat as TypedValueCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTypeface(context: Activity, fontResId: Int, liveData: MutableLiveData<Typeface>) {
    try {
        val typeface = TypedValueCache.getFont(context, fontResId)
        // LiveData.value may only be set on the main thread, so the result is handed over there
        // after getFont returns.
        withContext(Dispatchers.Main) {
            liveData.value = typeface
        }
    } catch (t: Throwable) {
        // Failures are swallowed; the LiveData simply stays without a value
    }
}
