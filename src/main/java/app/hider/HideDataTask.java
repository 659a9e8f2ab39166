/*
 * Coroutine body that asks FileHider to refresh the media database for the vault database it was
 * created with. It uses the two-argument suspend lambda shape: create makes a fresh copy bound to
 * a continuation, and invokeSuspend does the work in one step with no suspension points.
 */
package app.hider;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class HideDataTask
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final VaultDatabase target;

    public HideDataTask(VaultDatabase context, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.target = context;
    }

    /**
     * Runs the new copy at once and returns Unit; whatever invokeSuspend returns is discarded.
     */
    public final Object invoke(Object obj, Object obj2) {
        HideDataTask create = (HideDataTask) create(obj, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        create.invokeSuspend(instance);
        return instance;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new HideDataTask(this.target, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        FileHider.INSTANCE.refreshMediaDatabase(this.target);
        return Unit.INSTANCE;
    }
}
