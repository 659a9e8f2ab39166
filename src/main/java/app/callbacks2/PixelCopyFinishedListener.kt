/*
 * Adapts a PixelCopy completion callback by passing the stored reference, source and copy result
 * code to S9.a.
 */
package app.callbacks2

import android.view.PixelCopy

import com.inmobi.media.S9

class PixelCopyFinishedListener(
    ref: kotlin.jvm.internal.Ref.ObjectRef<*>,
    source: S9
) : PixelCopy.OnPixelCopyFinishedListener {

    val resultRef: kotlin.jvm.internal.Ref.ObjectRef<*> = ref
    val source: S9 = source

    override fun onPixelCopyFinished(i: Int) {
        S9.a(resultRef, source, i)
    }
}
