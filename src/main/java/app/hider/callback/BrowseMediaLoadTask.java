/*
 * A coroutine body bound to a BrowseMediaActivity. Its invokeSuspend() rethrows a failed resume,
 * runs the AndroidUtils alive check on the activity and returns Unit. create() copies the activity
 * into a new instance for the given continuation, and invoke() runs that instance at once.
 */
package app.hider.callback;

import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import app.helpers.AndroidUtils;

public final class BrowseMediaLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowseMediaActivity activity;

    public BrowseMediaLoadTask(BrowseMediaActivity browseMediaActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browseMediaActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BrowseMediaLoadTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // invoke() returns Unit whatever invokeSuspend() yields, so callers get nothing back from
        // the check.
        BrowseMediaLoadTask browseMediaLoadTask = (BrowseMediaLoadTask) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        browseMediaLoadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result throws here, so the alive check is reached only on a normal resume.
        ResultKt.throwOnFailure(obj);
        AndroidUtils.isActivityAlive(this.activity);
        return Unit.INSTANCE;
    }
}
