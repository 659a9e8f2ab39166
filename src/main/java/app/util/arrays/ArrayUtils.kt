package app.util.arrays

/**
 * Static utility methods for dealing with arrays.
 */
object ArrayUtils {
    @JvmStatic
    fun throwIllegalArgument(message: String) {
        // This always throws, but it is declared as returning Unit, so callers still need their
        // own exit path.
        throw IllegalArgumentException(message)
    }

    /**
     * Performs a binary search in a sorted int array.
     *
     * @param array A sorted array.
     * @param size  Size of extract from the array.
     * @param key   The desired element in the array.
     * @return A positive number or 0 if found. When not found, a negative number is returned indicating the insertion
     * point.
     */
    @JvmStatic
    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var low = 0
        // Only the first size elements are searched. They must be sorted ascending, and with
        // duplicates any matching index may be returned.
        var high = size - 1

        while (low <= high) {
            // Using ushr keeps the midpoint correct even if high + low overflows Int.
            val mid = (high + low) ushr 1
            val midVal = array[mid]
            when {
                midVal < key -> low = mid + 1
                midVal > key -> high = mid - 1
                else -> return mid
            }
        }
        // For example, [1,3,5] with key 4 gives -3 (insertion point 2). A size of 0 gives -1.
        return -(low + 1)
    }

    /**
     * Performs a binary search in a sorted long array.
     *
     * @param array A sorted array.
     * @param size Size of extract from the array.
     * @param key The desired element in the array.
     * @return A positive number or 0 if found. When not found, a negative number is returned indicating
     * the insertion point.
     */
    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
        var low = 0
        // The same rules apply as for binarySearchInt: sorted ascending, first size elements only,
        // and -(insertion point + 1) when not found.
        var high = size - 1

        while (low <= high) {
            val mid = (high + low) ushr 1
            val midVal = array[mid]
            when {
                midVal < key -> low = mid + 1
                midVal > key -> high = mid - 1
                else -> return mid
            }
        }
        return -(low + 1)
    }

    /**
     * Shared empty int array. Don't modify this array.
     */
    @JvmField
    val EMPTY_INTS: IntArray = IntArray(0)

    /**
     * Shared empty long array. Don't modify this array.
     */
    @JvmField
    val EMPTY_LONGS: LongArray = LongArray(0)

    /**
     * Shared empty Object array. Don't modify this array.
     */
    @JvmField
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any>(0)
}
