/*
 * Runs the posting of a color to the activity as a two-argument coroutine body. create copies the
 * activity and color into a fresh task, and invoke builds one and runs invokeSuspend at once.
 * invokeSuspend never suspends: it posts a WindowPaddingRunnable of kind 1 through
 * BaseActivity.runOnMainThread and returns Unit.
 */
package app.ui.settings;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Coroutine that posts the given color to the activity.
public final class ColorApplyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;
    public final int colorRes;

    public ColorApplyTask(BaseActivity baseActivity, int colorId, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
        this.colorRes = colorId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ColorApplyTask(this.activity, this.colorRes, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ColorApplyTask task = (ColorApplyTask) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before anything is posted.
        ResultKt.throwOnFailure(result);
        BaseActivity baseActivity = this.activity;
        int i = BaseActivity.sharedState;
        BaseActivity.runOnMainThread(new WindowPaddingRunnable(baseActivity, this.colorRes, 1));
        return Unit.INSTANCE;
    }
}
