/*
 * Keeps a coroutine continuation's context and caches what the context's interceptor returns, so
 * intercepted() wraps at most once until releaseIntercepted hands the wrapper back and leaves the
 * non-null PositionClickListener in the cache.
 */
package coroutines2

import coroutines.Continuation2
import coroutines.ContinuationInterceptor
import coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {
    /**
     * A null completion gives a null context, and reading context then throws
     * NullPointerException.
     */
    constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    constructor(completion: Continuation2<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation2<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = PositionClickListener
    }
}
