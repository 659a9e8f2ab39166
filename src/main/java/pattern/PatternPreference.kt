package pattern

/** A drawn pattern, as the code string that is saved and compared (PATTERN_CODE). */
class PatternPreference(val code: String)
