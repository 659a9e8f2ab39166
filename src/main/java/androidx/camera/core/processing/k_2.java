/*
 * Resolver and transformation-info listener that share one captured target and mode. As a
 * resolver, it passes the target and completer to one of two static helpers, treating the target
 * as a SettableSurface in mode 0 and as a SurfaceOutputImpl otherwise. As a listener, it ignores
 * the mode, needs the target to be a Map, and hands it each new transformation info.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import androidx.camera.core.SurfaceRequest;

import java.util.Map;

public final class k_2 implements Resolver, SurfaceRequest.TransformationInfoListener {
    public final int b;
    public final Object c;

    public k_2(Object target, int mode) {
        b = mode;
        c = target;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(Completer completer) {
        int mode = this.b;
        Object target = this.c;
        switch (mode) {
            case 0:
                // The helper's return value becomes the resolver's result, which the future
                // adapter uses as the future's description.
                return ProcessingLambdas.d((SurfaceEdge.SettableSurface) target, completer);
            default:
                return ProcessingLambdas.a((SurfaceOutputImpl) target, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        ProcessingLambdas.b((Map) this.c, transformationInfo);
    }
}
