// Stand-in for CameraX camera2's capture-callback adapter (not public): it hands each capture event
// to [delegate]. Only d_2's kinds 19-21 name it and no job reaches them.
package capture

import android.hardware.camera2.CameraCaptureSession

class ForwardingCaptureCallback(@JvmField val delegate: CameraCaptureSession.CaptureCallback)
