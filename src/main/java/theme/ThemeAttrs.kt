package theme

/** One shared buffer for reading a single theme attribute; callers fill and read it under its lock. */
object ThemeAttrs {
    @JvmField
    val ATTR_BUFFER = IntArray(1)
}
