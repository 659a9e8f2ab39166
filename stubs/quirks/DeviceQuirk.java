// Stand-in for a CameraX camera2 device quirk (an internal quirk class, not public) that carries
// one value. Called members only.
package quirks;

import androidx.camera.core.impl.Quirk;

public class DeviceQuirk implements Quirk {
    public Object data;
}
