/*
 * A coroutine body that rebuilds the RecyclerView of the captured MediaActivity and passes along
 * whether that rebuild should animate. create() copies the activity and toAnimate into a new
 * instance for the continuation. invoke() runs that instance at once and returns Unit. No alive
 * check comes before setupRecyclerView(), so the caller must make sure the activity can still take
 * the call.
 */
package app.hider.callback;

import com.callanix.lock.app.hider.ui.activity.MediaActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MediaRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaActivity activity;
    /**
     * This value is passed unchanged to setupRecyclerView() when the task runs.
     */
    public final boolean toAnimate;

    public MediaRefreshTask(MediaActivity mediaActivity, boolean toAnimate, Continuation continuation) {
        super(2, continuation);
        this.activity = mediaActivity;
        this.toAnimate = toAnimate;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaRefreshTask(this.activity, this.toAnimate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MediaRefreshTask mediaRefreshTask = (MediaRefreshTask) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mediaRefreshTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume throws here, so the list is not rebuilt after an error.
        ResultKt.throwOnFailure(obj);
        int defaultValue = MediaActivity.DEFAULT_VALUE;
        this.activity.setupRecyclerView(this.toAnimate);
        return Unit.INSTANCE;
    }
}
