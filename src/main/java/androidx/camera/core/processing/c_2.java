/*
 * One object, holding a target and two ints, serves three callback interfaces; each forwards those
 * stored values plus its own input to a static helper. The resolver path treats the target as a
 * DefaultSurfaceProcessor and adds the completer. The listener-event path treats it as an
 * analytics event time and adds the listener. The third path treats it as an s0_2.a_2 and adds the
 * received object.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.applovin.impl.gc;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;

public final class c_2 implements Resolver, ListenerSet.Event, gc.a_2 {
    public final Object d;
    public final int b;
    public final int c;

    public c_2(Object target, int first, int second) {
        d = target;
        b = first;
        c = second;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(Completer completer) {
        return ProcessingLambdas.b((DefaultSurfaceProcessor) this.d, this.b, this.c, completer);
    }

    /**
     * The listener set hands each registered listener in as an Object, so it is cast before being
     * passed on with the stored event time and ints.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        androidx.media3.exoplayer.Media3Lambdas.b0((AnalyticsListener.EventTime) this.d, this.b, this.c, listener);
    }

    @Override // com.applovin.impl.gc.a_2
    public final void a(Object obj) {
        r0_2.j((s0_2.a_2) this.d, this.b, this.c, (s0_2) obj);
    }
}
