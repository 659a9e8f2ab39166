package app.hider.callback;

import com.callanix.lock.app.hider.ui.activity.ChildMediaActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows the loaded files (updateList) on the activity in whatever scope
 * launches it, once MediaFileLoader is done. It has no suspension points and finishes in a single
 * invokeSuspend call.
 */
public final class ChildMediaLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChildMediaActivity activity;

    public ChildMediaLoadJob(ChildMediaActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Failure is rethrown first, so updateList is never reached after an error.
        ResultKt.throwOnFailure(result);
        activity.updateList();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ChildMediaLoadJob(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance per call and runs it immediately with Unit.
        return ((ChildMediaLoadJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
