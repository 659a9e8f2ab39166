/*
 * Runnable that performs one action on a single captured object, chosen by mode. The actions are
 * decrementing a settable surface's use count, closing a surface output, telling a surface request
 * that no surface will be provided, or handing a completer, processor or processor node to a
 * static helper.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

public final class j implements Runnable {
    public final int b;
    public final Object c;

    public j(Object target, int mode) {
        b = mode;
        c = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.b;
        Object target = this.c;
        // The target is cast only inside the chosen branch, so a mismatch fails when run executes.
        // Negative modes or modes above 4 reach the default branch, which expects a
        // SurfaceProcessorNode.
        switch (mode) {
            case 0:
                ((SurfaceEdge.SettableSurface) target).decrementUseCount();
                return;
            case 1:
                ProcessingLambdas.e((Completer) target);
                return;
            case 2:
                ((SurfaceOutput) target).close();
                return;
            case 3:
                ((SurfaceRequest) target).willNotProvideSurface();
                return;
            case 4:
                ProcessingLambdas.h((DefaultSurfaceProcessor) target);
                return;
            default:
                ProcessingLambdas.c((SurfaceProcessorNode) target);
                return;
        }
    }
}
