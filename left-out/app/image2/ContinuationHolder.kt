@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image2

import androidx.lifecycle.q_2
import app.view.ViewFinder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.u_2

/**
 * Holds the suspended state of [ViewFinder.awaitLifecycle] between resumptions.
 */
class ContinuationHolder(completion: Continuation<Any?>) : ContinuationImpl(completion) {

    var state: u_2? = null

    var request: q_2? = null

    var result: Result<Any?>? = null

    /**
     * invokeSuspend keeps these bits and only sets the high bit.
     */
    var label: Int = 0

    /**
     * Stores the resumed value, then re-enters awaitLifecycle with this holder as its
     * continuation.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit marks this call as a resumption.
        this.label = label or Int.MIN_VALUE
        return (ViewFinder.awaitLifecycle(null, this))
    }
}
