/*
 * Coroutine body that starts OldDataService from an activity when that is still needed. It has no
 * suspension points: invoke creates a copy bound to the given continuation and runs it straight
 * through, returning Unit.
 */
package app.hider;

import kotlin.ResultKt;
import app.dialog.AppUtilKt;

import kotlin.Unit;

import app.helpers.AndroidUtils;

import android.app.Activity;
import android.content.Intent;

import com.callanix.lock.app.hider.services.OldDataService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class OldDataServiceStarter
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final Activity activity;

    public OldDataServiceStarter(Activity activity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    public final Object invoke(Object obj, Object obj2) {
        OldDataServiceStarter create = (OldDataServiceStarter) create(obj, (Continuation) obj2);
        Unit instance = Unit.INSTANCE;
        create.invokeSuspend(instance);
        return instance;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new OldDataServiceStarter(this.activity, continuation);
    }

    /**
     * Starts the service only when the activity is alive, the IS_DURATION_GET preference is still
     * false, and the service is not already running. If any check fails, it returns Unit and does
     * nothing.
     */
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        // The liveness check comes first, so a finished activity never reads preferences or starts
        // the service.
        if (AndroidUtils.isActivityAlive(activity) && !AppUtilKt.getBooleanPref("IS_DURATION_GET", false)) {
            // Prevents a second start request while an earlier service instance is still running.
            if (!AndroidUtils.isOldDataServiceRunning(activity)) {
                activity.startService(new Intent(activity, OldDataService.class));
            }
        }
        return Unit.INSTANCE;
    }
}
