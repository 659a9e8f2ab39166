/*
 * A coroutine body that starts OldDataService for the captured ClockHomeActivity when the
 * activity's vault database has a file table. invoke() hands back exactly what invokeSuspend()
 * produced. That is Unit once the database was checked, or null when the activity has no database,
 * so a caller can tell the two outcomes apart.
 */
package app.hider.callback;

import android.content.Intent;

import com.callanix.lock.app.hider.services.OldDataService;
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity;

import kotlinx.coroutines.CoroutineScope;
import app.hider.VaultDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClockHomeServiceStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClockHomeActivity activity;

    public ClockHomeServiceStarter(ClockHomeActivity clockHomeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = clockHomeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClockHomeServiceStarter(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // This returns the value of invokeSuspend() instead of a fixed Unit, so the null for a
        // missing database reaches the caller.
        return ((ClockHomeServiceStarter) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ClockHomeActivity clockHomeActivity = this.activity;
        VaultDatabase database = clockHomeActivity.getVaultDatabase();
        Unit result;
        if (database != null) {
            // The service starts only when the table exists. A database without the table still
            // yields Unit, not null.
            if (database.hasFileTable()) {
                clockHomeActivity.startService(new Intent(clockHomeActivity, OldDataService.class));
            }
            result = Unit.INSTANCE;
        } else {
            // null marks that no database was available, so no check was made and no service was
            // started.
            result = null;
        }
        return result;
    }
}
