// Stand-in for CameraX camera-core's private lambda bodies in this package (DefaultSurfaceProcessor,
// SurfaceOutputImpl, SurfaceEdge.SettableSurface, SurfaceProcessorWithExecutor,
// SurfaceProcessorNode), which the merged dispatchers b_2, c_2, d_2, j and k_2 name under their
// minified names (X.y is ProcessingLambdas.y here). CameraX hands none of those dispatchers to the
// app, so these are never called. Called members only.
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

final class ProcessingLambdas {
    private ProcessingLambdas() {
    }

    /** DefaultSurfaceProcessor.b: takes a snapshot of the given quality and rotation. */
    static Object b(DefaultSurfaceProcessor processor, int quality, int rotation, CallbackToFutureAdapter.Completer completer) {
        return "DefaultSurfaceProcessor#snapshot";
    }

    /** DefaultSurfaceProcessor.d: takes an input surface request. */
    static void d(DefaultSurfaceProcessor processor, SurfaceRequest request) {
    }

    /** DefaultSurfaceProcessor.e: completes a snapshot completer. */
    static void e(CallbackToFutureAdapter.Completer completer) {
    }

    /** DefaultSurfaceProcessor.f: queues a pending snapshot. */
    static void f(DefaultSurfaceProcessor processor, AutoValue_DefaultSurfaceProcessor_PendingSnapshot snapshot) {
    }

    /** DefaultSurfaceProcessor.h: releases the processor. */
    static void h(DefaultSurfaceProcessor processor) {
    }

    /** DefaultSurfaceProcessor.i: initializes the renderer for the dynamic range. */
    static void i(DefaultSurfaceProcessor processor, DynamicRange range, ShaderProvider shaderProvider, CallbackToFutureAdapter.Completer completer) {
    }

    /** DefaultSurfaceProcessor.k: takes an output surface. */
    static void k(DefaultSurfaceProcessor processor, SurfaceOutput output) {
    }

    /** SurfaceOutputImpl.a: attaches the close future's completer. */
    static Object a(SurfaceOutputImpl output, CallbackToFutureAdapter.Completer completer) {
        return "SurfaceOutputImpl close future";
    }

    /** SurfaceOutputImpl.c: sends the close event to the listener held in the reference. */
    static void c(SurfaceOutputImpl output, AtomicReference listener) {
    }

    /** SurfaceEdge.SettableSurface.d: attaches the surface future's completer. */
    static Object d(SurfaceEdge.SettableSurface surface, CallbackToFutureAdapter.Completer completer) {
        return "SettableFuture hashCode: " + surface.hashCode();
    }

    /** SurfaceProcessorWithExecutor.b: hands an input surface request to the processor. */
    static void b(SurfaceProcessorWithExecutor processor, SurfaceRequest request) {
    }

    /** SurfaceProcessorWithExecutor.a: hands an output surface to the processor. */
    static void a(SurfaceProcessorWithExecutor processor, SurfaceOutput output) {
    }

    /** SurfaceProcessorNode.b: applies a transformation update to the outputs of the map. */
    static void b(Map outputs, SurfaceRequest.TransformationInfo info) {
    }

    /** SurfaceProcessorNode.c: releases the node. */
    static void c(SurfaceProcessorNode node) {
    }
}
