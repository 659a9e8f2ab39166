/*
 * Resolves a square size whose sides equal the larger display dimension, so a 1080×2400 screen
 * yields 2400×2400; resolvers over the same Context compare equal.
 */
package app.image

import android.content.Context
import kotlin.math.max

internal class ScreenSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun resolveSize(): Size2 {
        val metrics = context.resources.displayMetrics

        // Use the larger screen dimension for both width and height
        val maxDimension = PixelDimension(max(metrics.widthPixels, metrics.heightPixels))
        return Size2(maxDimension, maxDimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
