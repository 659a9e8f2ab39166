package resolver

/**
 * The ad source (and banner size) values are numbered from 1; their position in the fallback
 * order (0 first, 1 second, 2 third) is one less.
 */
object SourceResolver {
    @JvmStatic
    fun ordinalOf(source: Int): Int = source - 1

    @JvmStatic
    fun resolve(source: Int): Int = ordinalOf(source)

    @JvmStatic
    fun indexOf(source: Int): Int = ordinalOf(source)

    @JvmStatic
    fun p(source: Int): Int = ordinalOf(source)
}
