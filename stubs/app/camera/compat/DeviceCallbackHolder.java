// Stand-in for a CameraX camera2 internal (a device state callback wrapped to run on an executor),
// which the app's merged DispatchTask names in its kind 12. CameraX hands none to the app.
package app.camera.compat;

import android.hardware.camera2.CameraDevice;

public class DeviceCallbackHolder {
    public CameraDevice.StateCallback callback;
}
