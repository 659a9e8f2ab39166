// Stand-in for CameraX camera-core's private lambda bodies in this package (CaptureNode,
// ProcessingNode, RequestWithCallback and the SingleBundlingNode of older CameraX), which the merged
// dispatchers a_2, e_2 and f_2 name under their minified names (X.y is CaptureLambdas.y here).
// CameraX hands none of those dispatchers to the app, so these are never called. Called members only.
package androidx.camera.core.imagecapture;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

final class CaptureLambdas {
    private CaptureLambdas() {
    }

    /** CaptureNode.a: an image is available on the reader. */
    static void a(CaptureNode node, ImageReaderProxy reader) {
    }

    /** ProcessingNode.a: processes one input packet. */
    static void a(ProcessingNode node, ProcessingNode.InputPacket packet) {
    }

    /** RequestWithCallback.a: attaches the capture future's completer. */
    static Object a(RequestWithCallback request, CallbackToFutureAdapter.Completer completer) {
        return "CaptureCompleteFuture";
    }

    /** RequestWithCallback.b: attaches the completion future's completer. */
    static Object b(RequestWithCallback request, CallbackToFutureAdapter.Completer completer) {
        return "RequestCompleteFuture";
    }
}
