/*
 * Gives a RestrictedContinuationImpl a fixed arity as a FunctionBase; toString renders it as a
 * lambda while completion is null and as a continuation otherwise.
 */
package coroutines2

import coroutines.Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(
    override val arity: Int,
    completion: Continuation2<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
