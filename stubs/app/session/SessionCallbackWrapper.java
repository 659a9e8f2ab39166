// Stand-in for a CameraX camera2 internal (a capture session state callback wrapped to run on an
// executor), which the app's merged TaskDispatcher names in its kind 15. CameraX hands none to the app.
package app.session;

import android.hardware.camera2.CameraCaptureSession;

public class SessionCallbackWrapper {
    public CameraCaptureSession.StateCallback callback;
}
