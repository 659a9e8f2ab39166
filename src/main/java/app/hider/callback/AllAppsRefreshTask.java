/*
 * A coroutine body that refreshes the app list of the captured AllAppsActivity, but only while a
 * helper still reports that activity as alive. create() copies the activity into a fresh instance
 * for a new continuation. invoke() builds that instance, runs invokeSuspend() on it at once and
 * returns Unit. Nothing in invokeSuspend() suspends, so the work finishes within that single call.
 */
package app.hider.callback;

import com.callanix.lock.app.hider.ui.activity.AllAppsActivity;

import kotlinx.coroutines.CoroutineScope;
import app.helpers.AndroidUtils;

public final class AllAppsRefreshTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AllAppsActivity activity;

    public AllAppsRefreshTask(AllAppsActivity allAppsActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = allAppsActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AllAppsRefreshTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The result of invokeSuspend() is not passed back; invoke() returns Unit in every case.
        AllAppsRefreshTask allAppsRefreshTask = (AllAppsRefreshTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        allAppsRefreshTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it and the refresh never
        // runs.
        kotlin.ResultKt.throwOnFailure(obj);
        AllAppsActivity allAppsActivity = this.activity;
        // The task can run after the screen has gone. When the alive check fails, the task returns
        // Unit and touches nothing.
        if (AndroidUtils.isActivityAlive(allAppsActivity)) {
            AllAppsActivity.Companion.refreshList(allAppsActivity);
        }
        return kotlin.Unit.INSTANCE;
    }
}
