// Stand-in for a CameraX camera2 internal (a capture callback wrapped to run on an executor), which
// the app's merged DispatchTask names in its kind 11. CameraX hands none to the app.
package app.camera.compat;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackHolder {
    public CameraCaptureSession.CaptureCallback callback;
}
