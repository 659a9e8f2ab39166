package app.image

/** One side of a [Size2]: a number of pixels, or undefined. */
sealed class Dimension

/** A side of [size] pixels. */
data class PixelDimension(val size: Int) : Dimension()

/** A side left to the image's own size. */
object UndefinedDimension : Dimension() {
    override fun toString(): String = "Dimension.Undefined"
}
