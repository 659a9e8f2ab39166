// Stand-in for Kotlin's internal reflective access to Throwable.addSuppressed (minified e7), which
// c_2.b uses below API 19; null where the method is absent.
package e7

import java.lang.reflect.Method

object SuppressedReflection {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
}
