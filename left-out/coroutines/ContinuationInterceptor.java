package coroutines;

/**
 * Coroutine context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends CoroutineElement {

    /**
     * Intercepts the given continuation {@link Continuation2}.
     *
     * @param continuation the given continuation
     * @return the intercepted continuation
     */
    Continuation2 interceptContinuation(Continuation2 continuation);

    /**
     * Releases a continuation that was intercepted.
     * @param continuation the continuation to release
     */
    void releaseInterceptedContinuation(Continuation2 continuation);
}
