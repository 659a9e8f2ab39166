/*
 * Checks analytics events and listener registrations before they reach an AppMeasurementSdk.
 * forwardEvent runs three EventValidator checks before logging an event. registerListener wraps a
 * PositionClickListener in a holder for its origin, registers a matching measurement listener, and
 * records the holder by origin.
 */
package app.analytics;

import events.ClxEventListener;
import events.FiamEventListener;
import events.EventValidator;
import events.FiamListenerHolder;
import events.ClxListenerHolder;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import clicks.PositionClickListener;
import handles.ListenerHandle;

public final class AnalyticsEventBridge implements EventBridge {
    public static volatile AnalyticsEventBridge instance;
    public final AppMeasurementSdk measurement;
    /**
     * Maps each origin string to its listener holder; an entry is added only after a measurement
     * listener was registered for that origin.
     */
    public final ConcurrentHashMap listeners = new ConcurrentHashMap();

    public AnalyticsEventBridge(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.measurement = appMeasurementSdk;
    }

    /**
     * Any failed check drops the event silently, in the order origin, name with bundle, then all
     * three. Only events that pass every check reach logEvent.
     */
    public final void forwardEvent(String origin, String name, Bundle bundle) {
        if (!EventValidator.isOriginAllowed(origin)) {
            return;
        }
        if (!EventValidator.isEventAllowed(name, bundle)) {
            return;
        }
        if (!EventValidator.isLoggingAllowed(origin, name, bundle)) {
            return;
        }
        // Only the clx origin's _ae event is tagged: the caller's own bundle gets _r set to 1
        // before it is logged.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            bundle.putLong("_r", 1L);
        }
        this.measurement.logEvent(origin, name, bundle);
    }

    public final ListenerHandle registerListener(String origin, PositionClickListener positionClickListener) {
        Object listenerHolder;
        Preconditions.checkNotNull(positionClickListener);
        if (!EventValidator.isOriginAllowed(origin)) {
            return null;
        }
        // At most one holder is kept per origin
        if ((!origin.isEmpty() && this.listeners.containsKey(origin)) && this.listeners.get(origin) != null) {
            return null;
        }
        // Only fiam and clx get holders; any other allowed origin ends with a null holder and a
        // null return.
        if ("fiam".equals(origin)) {
            FiamListenerHolder fiamListenerHolder = new FiamListenerHolder();
            listenerHolder = fiamListenerHolder;
            fiamListenerHolder.listener = positionClickListener;
            this.measurement.registerOnMeasurementEventListener(new FiamEventListener(fiamListenerHolder));
            fiamListenerHolder.events = new HashSet();
        } else if ("clx".equals(origin)) {
            ClxListenerHolder clxListenerHolder = new ClxListenerHolder();
            listenerHolder = clxListenerHolder;
            clxListenerHolder.listener = positionClickListener;
            this.measurement.registerOnMeasurementEventListener(new ClxEventListener(clxListenerHolder));
        } else {
            listenerHolder = null;
        }
        if (listenerHolder == null) {
            return null;
        }
        // Stored only on success, so refused or unknown origins leave the map as it was.
        this.listeners.put(origin, listenerHolder);
        return new ListenerHandle(9);
    }
}
