/*
 * Resolves an image view's target size, waiting for layout when needed. resolveSize measures at
 * once and otherwise suspends until a pre-draw pass yields a size; cancellation detaches the
 * listener through PreDrawListenerRemover. Each side prefers the layout-param size, then the
 * measured size, less padding when subtractPadding is set; WRAP_CONTENT gives an undefined side.
 */
package app.image

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.image.Dimension as PrefsUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver(
    /** The view to resolve the size from. */
    val view: ImageView,
    /** Whether the padding values of the view should be subtracted from the view's size. */
    val subtractPadding: Boolean
) : SizeResolver {

    override suspend fun resolveSize(): Size2 {
        return measureSize() ?: suspendCancellableCoroutine { cont ->
            val observer = view.viewTreeObserver
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val size = measureSize()
                    // Pre-draw fires on every frame; once a size is found, the listener is
                    // detached and the continuation is resumed only while still active.
                    if (size != null) {
                        if (observer.isAlive) observer.removeOnPreDrawListener(this)
                        else view.viewTreeObserver.removeOnPreDrawListener(this)
                        if (cont.isActive) cont.resume(size)
                    }

                    return true
                }
            }

            observer.addOnPreDrawListener(preDrawListener)
            // Covers cancellation before any size is found; the listener removes itself once it
            // succeeds.
            cont.invokeOnCancellation(PreDrawListenerRemover(this, observer, preDrawListener))
        }
    }

    private fun measureSize(): Size2? {
        val params = view.layoutParams

        val widthPadding = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        val width = resolveDimension(params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT, view.width, widthPadding)
            ?: return null

        val heightPadding = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        val height = resolveDimension(view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT, view.height, heightPadding)
            ?: return null

        return Size2(width, height)
    }

    /**
     * MATCH_PARENT is negative, so it never passes the second test and falls back to the measured
     * size: width 300 with padding 20 gives 280, a fixed param of 200 gives 180, and an unmeasured
     * view of 0 gives null, which makes resolveSize wait for pre-draw.
     */
    private fun resolveDimension(paramSize: Int, maxSize: Int, paddingSize: Int): PrefsUtils? {
        return when {
            paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> UndefinedDimension
            (paramSize - paddingSize) > 0 -> PixelDimension(paramSize - paddingSize)
            (maxSize - paddingSize) > 0 -> PixelDimension(maxSize - paddingSize)
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ViewSizeResolver && view == other.view && subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        return view.hashCode() * 31 + subtractPadding.hashCode()
    }
}
