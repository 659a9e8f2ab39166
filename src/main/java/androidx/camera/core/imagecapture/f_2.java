/*
 * Consumer bound to one SingleBundlingNode that routes each accepted value to one of two static
 * methods on that class: mode 0 expects an ImageProxy, and any other mode expects a
 * ProcessingRequest.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;

import androidx.core.util.Consumer;

public final class f_2 implements Consumer {
    public final int a;
    public final SingleBundlingNode b;

    public f_2(SingleBundlingNode node, int mode) {
        a = mode;
        b = node;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int mode = this.a;
        SingleBundlingNode singleBundlingNode = this.b;
        switch (mode) {
            case 0:
                SingleBundlingNode.b(singleBundlingNode, (ImageProxy) obj);
                return;
            default:
                SingleBundlingNode.a(singleBundlingNode, (ProcessingRequest) obj);
                return;
        }
    }
}
