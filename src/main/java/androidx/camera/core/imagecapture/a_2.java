/*
 * Adapts a Node to a Consumer. The mode fixed at construction decides where each accepted value
 * goes: to the capture node as a processing request or as a capture error, or, together with a
 * processing node, to a static helper.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.Node;

import androidx.core.util.Consumer;

public final class a_2 implements Consumer {
    public final int a;
    public final Node b;

    public a_2(Node node, int mode) {
        a = mode;
        b = node;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int mode = this.a;
        Node node = this.b;
        // Modes 0 and 1 need the node to be a CaptureNode. Any other mode casts it to
        // ProcessingNode, so a node of the wrong type fails with ClassCastException only when a
        // value arrives.
        switch (mode) {
            case 0:
                ((CaptureNode) node).onRequestAvailable((ProcessingRequest) obj);
                return;
            case 1:
                ((CaptureNode) node).sendCaptureError((TakePictureManager.CaptureError) obj);
                return;
            default:
                CaptureLambdas.a((ProcessingNode) node, (ProcessingNode.InputPacket) obj);
                return;
        }
    }
}
