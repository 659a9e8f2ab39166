package app.hider;

import runtime.Unit;

import coroutines.Continuation2;
import coroutines2.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;

public final class HideDataTask
        extends SuspendLambda
        implements Function2 {

    public final VaultDatabase target;

    public HideDataTask(VaultDatabase context, Continuation2 continuation) {
        super(2, (Continuation2) continuation);
        this.target = context;
    }

    public final Object invoke(Object obj, Object obj2) {
        HideDataTask create = (HideDataTask) create(obj, (Continuation2) obj2);
        Unit instance = Unit.INSTANCE;
        create.invokeSuspend(instance);
        return instance;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new HideDataTask(this.target, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj);
        FileHider.refreshMediaDatabase(this.target);
        return Unit.INSTANCE;
    }
}
