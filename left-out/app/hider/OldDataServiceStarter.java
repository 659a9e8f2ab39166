package app.hider;

import app.dialog.AppUtilKt;

import runtime.Unit;

import app.helpers.AndroidUtils;

import android.app.Activity;
import android.content.Intent;

import com.callanix.lock.app.hider.services.OldDataService;

import coroutines.Continuation2;
import coroutines2.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;

public final class OldDataServiceStarter
        extends SuspendLambda
        implements Function2 {

    public final Activity activity;

    public OldDataServiceStarter(Activity activity, Continuation2 continuation) {
        super(2, (Continuation2) continuation);
        this.activity = activity;
    }

    public final Object invoke(Object obj, Object obj2) {
        OldDataServiceStarter create = (OldDataServiceStarter) create(obj, (Continuation2) obj2);
        Unit instance = Unit.INSTANCE;
        create.invokeSuspend(instance);
        return instance;
    }

    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new OldDataServiceStarter(this.activity, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj);
        Activity activity = this.activity;
        if (AndroidUtils.isActivityAlive(activity) && !AppUtilKt.getBooleanPref("IS_DURATION_GET", false)) {
            if (!AndroidUtils.isOldDataServiceRunning(activity)) {
                activity.startService(new Intent(activity, OldDataService.class));
            }
        }
        return Unit.INSTANCE;
    }
}
