package app.image2

import kotlin.jvm.internal.FunctionReferenceImpl as h_2

/**
 * Function reference to [System.currentTimeMillis].
 */
object CurrentTimeMillisFunction : h_2(
    0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0
), Function0<Any?> {

    /**
     * Returns the Long boxed, as Function0<Any?> needs an object result.
     */
    override fun invoke() = System.currentTimeMillis()
}
