package app.lock;

import com.callanix.lock.app.hider.services.AppLockService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of one suspended AppLockService.refreshLockedApp call; result keeps the
 * value it was resumed with.
 */
public final class ServiceContinuation extends ContinuationImpl {
    public final AppLockService serviceRef;

    public Object result;

    public int label;

    public AppLockService lockService;

    public ServiceContinuation(AppLockService service, ContinuationImpl continuation) {
        super(continuation);
        this.serviceRef = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return AppLockService.Companion.refreshLockedApp(this.serviceRef, this);
    }
}
