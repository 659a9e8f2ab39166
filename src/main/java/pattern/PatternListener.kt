package pattern

/**
 * Told by the pattern view when the user finishes drawing. Returns 0 to keep entering, 1 when the
 * pattern is accepted and 2 when it is rejected.
 */
interface PatternListener {
    fun checkPattern(patternPreference: PatternPreference): Int
}
