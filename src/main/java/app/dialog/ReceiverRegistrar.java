/*
 * Coroutine body that wires the screen state and inner receivers to the activity. Both receivers
 * are kept in static fields on PromoLauncher, which lets later runs find them. They report to the
 * lazily created forwarders, which in turn pass events on to PromoLauncher's current listeners.
 */
package app.dialog;

import android.app.Activity;

import com.callanix.lock.app.hider.receiver.InnerReceiver;
import com.callanix.lock.app.hider.receiver.ScreenStateReceiver;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ReceiverRegistrar extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When true, any receivers still registered are removed first and then registered again
     * against this activity.
     */
    public final boolean clearExisting;
    public final Activity activity;
    public ReceiverRegistrar(Continuation continuation, Activity activity, boolean z) {
        super(2, continuation);
        this.clearExisting = z;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean z = this.clearExisting;
        ReceiverRegistrar receiverRegistrar = new ReceiverRegistrar(continuation, this.activity, z);
        return receiverRegistrar;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Like the other coroutine bodies here, invoke runs the body at once and returns Unit.
        ReceiverRegistrar receiverRegistrar2 = (ReceiverRegistrar) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        receiverRegistrar2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The clear step has to run before the null checks below: each field is set to null only
        // after its receiver is unregistered, so the checks then find it empty and register a
        // fresh receiver against this activity.
        if (this.clearExisting) {
            if (PromoLauncher.innerReceiver != null) {
                InnerReceiver.Companion.unregister(this.activity, PromoLauncher.innerReceiver);
                PromoLauncher.innerReceiver = null;
            }
            if (PromoLauncher.screenStateReceiver != null) {
                ScreenStateReceiver.Companion.unregister(this.activity, PromoLauncher.screenStateReceiver);
                PromoLauncher.screenStateReceiver = null;
            }
        }
        // An existing screen receiver is reused and only switched to the current forwarder, so the
        // same receiver is never registered twice.
        if (PromoLauncher.screenStateReceiver == null) {
            ScreenStateReceiver.Companion screenStateCompanion = ScreenStateReceiver.Companion;
            Activity activity = this.activity;
            PromoLauncher.screenStateReceiver = screenStateCompanion.register(activity, (LockStateForwarder) PromoLauncher.lockStateForwarderLazy.getValue());
        } else {
            ScreenStateReceiver.Companion.changeCallback((LockStateForwarder) PromoLauncher.lockStateForwarderLazy.getValue());
        }
        // The inner receiver follows the same rule: register it only if none is held, otherwise
        // just swap its callback.
        if (PromoLauncher.innerReceiver == null) {
            InnerReceiver.Companion innerReceiverCompanion = InnerReceiver.Companion;
            Activity activity2 = this.activity;
            PromoLauncher.innerReceiver = innerReceiverCompanion.registerReceiver(activity2, (HomeKeyForwarder) PromoLauncher.homeKeyForwarderLazy.getValue());
        } else {
            InnerReceiver.Companion.changeCallback((HomeKeyForwarder) PromoLauncher.homeKeyForwarderLazy.getValue());
        }
        return Unit.INSTANCE;
    }
}
