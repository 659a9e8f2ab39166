package app.text

import java.util.regex.Pattern

/**
 * Holds the pattern of the combining marks that NFD normalization splits off accented letters,
 * so sort keys can be built from the bare letters ("é" sorts as "e").
 */
class TextNormalizer private constructor() {
    val matchPattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")

    companion object {
        @JvmStatic
        val instance = TextNormalizer()
    }
}
