/*
 * One object serves as both a future resolver and an image-reader listener, with its target and
 * mode fixed at construction. As a resolver, it treats the target as a RequestWithCallback and
 * passes it with the completer to one of two static helpers chosen by the mode. As a listener, it
 * forwards the reader together with the target, treated as a CaptureNode.
 */
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

import androidx.camera.core.impl.ImageReaderProxy;

public final class e_2 implements Resolver, ImageReaderProxy.OnImageAvailableListener {
    public final int b;
    public final Object c;

    public e_2(Object target, int mode) {
        b = mode;
        c = target;
    }

    @Override // CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(Completer completer) {
        int mode = this.b;
        Object target = this.c;
        // Mode 0 picks the first helper; any other mode falls to the default branch.
        switch (mode) {
            case 0:
                return CaptureLambdas.a((RequestWithCallback) target, completer);
            default:
                return CaptureLambdas.b((RequestWithCallback) target, completer);
        }
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        // This path ignores the mode, so the target must be a CaptureNode whenever this object is
        // registered as a listener.
        CaptureLambdas.a((CaptureNode) this.c, imageReaderProxy);
    }
}
