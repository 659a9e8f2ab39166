/*
 * Coroutine body that names the app most recently brought to the foreground, reading usage events
 * through the service's UsageStatsManager. invoke creates a fresh instance bound to the same
 * service and runs invokeSuspend with Unit. The body never suspends and returns either a package
 * name or an empty string.
 */
package app.lock;

import kotlin.Unit;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.text.TextUtils;

import com.callanix.lock.app.hider.services.AppLockService;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ForegroundPackageQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppLockService service;

    public ForegroundPackageQuery(AppLockService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForegroundPackageQuery(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ForegroundPackageQuery) (this.create((CoroutineScope) obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        boolean serviceActive = AppLockService.isRunning;
        AppLockService service = this.service;
        long currentTimeMillis = System.currentTimeMillis();
        // One Event is reused; each getNextEvent overwrites it, so the package is read before the
        // next call.
        UsageEvents.Event event = new UsageEvents.Event();
        UsageStatsManager usageStatsManager = service.getUsageStatsManager();
        String empty = "";
        UsageEvents events;
        String packageName;
        // Takes the last app moved to the foreground within the past ten seconds.
        if (usageStatsManager != null && (events = usageStatsManager.queryEvents(currentTimeMillis - 10000L, currentTimeMillis)) != null) {
            packageName = "";
            // Later events overwrite earlier ones, so the last type 1 (MOVE_TO_FOREGROUND) event
            // wins: with events for A eight seconds ago and B three seconds ago the result is B.
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == 1) {
                    packageName = event.getPackageName();
                }
            }
        } else {
            // A missing manager or a null query result yields an empty string.
            packageName = "";
        }
        // Also maps a null package name from getPackageName to the empty string.
        return !TextUtils.isEmpty(packageName) ? packageName : empty;
    }
}
