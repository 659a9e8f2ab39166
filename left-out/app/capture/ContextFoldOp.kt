/*
 * Serves as one fold step chosen by kind. Kind 0 only checks that its arguments are a View and an
 * Int. Kind 1 adds an element's text to a running description. Any other kind merges an a7.g_2
 * element into an a7.i accumulator.
 */
package app.capture

import android.view.View

internal class ContextFoldOp(private val kind: Int) : j7.p_2<Any?, Any?, Any?> {
    override fun invoke(state: Any?, element: Any?): Any {
        return when (kind) {
            0 -> {
                state as View
                element as Int
                Unit
            }
            1 -> {
                // Joins context elements into a comma-separated description
                val acc = state as String
                val e = element as a7.g_2
                if (acc.isEmpty()) e.toString() else "$acc, $e"
            }
            else -> {
                // Adds an element to a context, keeping the interceptor element last
                val acc = state as a7.i
                val element = element as a7.g_2
                // The old entry under the same key is dropped first, so a repeated key replaces
                // its entry instead of being stored twice.
                val removed = acc.minusKey(element.key)
                if (removed === a7.j.b) return element
                val interceptor = removed[a7.e_2.b]
                if (interceptor == null) a7.c_2(removed, element)
                else {
                    val left = removed.minusKey(a7.e_2.b)
                    if (left === a7.j.b) a7.c_2(element, interceptor)
                    else a7.c_2(a7.c_2(left, element), interceptor)
                }
            }
        }
    }
}
