package app.image

import app.image.Dimension as PrefsUtils

/**
 * Represents the size of an image in pixels.
 *
 * @property width Either the width of an image in pixels or [UndefinedDimension].
 * @property height Either the height of an image in pixels or [UndefinedDimension].
 */
class Size2(
    val width: PrefsUtils,
    val height: PrefsUtils
) {

    /**
     * ORIGINAL leaves both sides undefined.
     */
    companion object {
        /** Represents a size where the width and height are [UndefinedDimension]. */
        val ORIGINAL = Size2(UndefinedDimension, UndefinedDimension)
    }

    /**
     * Value equality on both dimensions, so sizes built separately from the same values compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * Combines both dimension hashes, so equal sizes hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
