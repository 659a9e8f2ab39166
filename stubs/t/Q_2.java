// Stand-in for a CameraX camera2 internal (minified Q_2) that the app's merged callbacks name: tells
// from a capture result whether a capture in the given flash mode fires the flash.
package t;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class Q_2 {
    private Q_2() {
    }

    /** Flash mode 1 (on) always fires, 2 (off) never, 0 (auto) when auto-exposure asks for it. */
    public static boolean b(TotalCaptureResult result, int flashMode) {
        if (flashMode == 1) return true;
        if (flashMode != 0) return false;
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        return aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
    }
}
