package androidx.camera.core.imagecapture;

import futures.Completer;
import futures.CompleterResolver;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * One instance serves as a completer resolver or as an image listener. The mode affects only
 * attachCompleter.
 */
public final class e_2 implements CompleterResolver, ImageReaderProxy.OnImageAvailableListener {
    public final int b;
    public final Object c;

    public e_2(Object target, int mode) {
        b = mode;
        c = target;
    }

    @Override // futures.CompleterResolver
    public final Object attachCompleter(Completer completer) {
        int mode = this.b;
        Object target = this.c;
        switch (mode) {
            case 0:
                return RequestWithCallback.a((RequestWithCallback) target, completer);
            // Every mode except 0 takes this branch.
            default:
                return RequestWithCallback.b((RequestWithCallback) target, completer);
        }
    }

    /**
     * Ignores the mode. The target must be a CaptureNode or the cast fails.
     */
    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        CaptureNode.a((CaptureNode) this.c, imageReaderProxy);
    }
}
