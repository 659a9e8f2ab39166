/*
 * Runnable that defers one static helper call, picked by a mode number, using a target and one
 * argument captured at construction, so the call can run later on whichever executor receives it.
 * Modes 0, 2 and 3 act on a DefaultSurfaceProcessor, mode 1 on a SurfaceOutputImpl with an
 * AtomicReference, and modes 4 and default on a SurfaceProcessorWithExecutor with a request or an
 * output.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public b_2(int mode, Object target, Object argument) {
        b = mode;
        c = target;
        d = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.b;
        Object argument = this.d;
        Object target = this.c;
        // Casts happen only here, so a target or argument that does not fit the mode fails with
        // ClassCastException when the runnable executes, not when it is built. Any mode other than
        // 0 to 4 reaches the default branch.
        switch (mode) {
            case 0:
                ProcessingLambdas.f((DefaultSurfaceProcessor) target, (AutoValue_DefaultSurfaceProcessor_PendingSnapshot) argument);
                return;
            case 1:
                ProcessingLambdas.c((SurfaceOutputImpl) target, (AtomicReference) argument);
                return;
            case 2:
                ProcessingLambdas.k((DefaultSurfaceProcessor) target, (SurfaceOutput) argument);
                return;
            case 3:
                ProcessingLambdas.d((DefaultSurfaceProcessor) target, (SurfaceRequest) argument);
                return;
            case 4:
                ProcessingLambdas.b((SurfaceProcessorWithExecutor) target, (SurfaceRequest) argument);
                return;
            default:
                ProcessingLambdas.a((SurfaceProcessorWithExecutor) target, (SurfaceOutput) argument);
                return;
        }
    }
}
