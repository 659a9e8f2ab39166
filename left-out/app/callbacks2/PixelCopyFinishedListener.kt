package app.callbacks2

import android.view.PixelCopy

import com.inmobi.media.S9

class PixelCopyFinishedListener(
    ref: kotlin.jvm.internal.r_2,
    source: S9
) : PixelCopy.OnPixelCopyFinishedListener {

    val resultRef: kotlin.jvm.internal.r_2 = ref
    val source: S9 = source

    /**
     * Passes the PixelCopy result code on to S9.a, together with the stored ref and source.
     */
    override fun onPixelCopyFinished(i: Int) {
        S9.a(resultRef, source, i)
    }
}
