/*
 * Coroutine body that starts OldDataService from the ClockHomeActivity only when the VaultDatabase
 * reports a file table; otherwise it does nothing. It runs to completion in one invokeSuspend
 * call, and invoke builds a fresh copy through create before running it.
 */
package app.hider.callback;

import android.content.Intent;

import app.hider.VaultDatabase;
import com.callanix.lock.app.hider.services.OldDataService;
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class StartOldDataServiceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultDatabase settings;
    public final ClockHomeActivity activity;

    public StartOldDataServiceJob(VaultDatabase settings, ClockHomeActivity activity, Continuation completion) {
        super(2, completion);
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown first, so neither the table check nor the service
        // start happens after an error.
        ResultKt.throwOnFailure(result);
        // When hasFileTable returns false the job returns Unit without starting anything.
        if (settings.hasFileTable()) {
            activity.startService(new Intent(activity, OldDataService.class));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy keeps the same settings and activity references; only the continuation changes,
        // and the value argument is ignored.
        return new StartOldDataServiceJob(settings, activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StartOldDataServiceJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
