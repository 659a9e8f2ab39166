// Stand-in for the SingleBundlingNode of older CameraX camera-core (not in the served 1.5.3), whose
// private lambda bodies f_2 names (a takes a processing request, b an image). CameraX hands f_2
// to nothing here, so these are never called. Called members only.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;

final class SingleBundlingNode {
    static void a(SingleBundlingNode node, ProcessingRequest request) {
    }

    static void b(SingleBundlingNode node, ImageProxy image) {
    }
}
