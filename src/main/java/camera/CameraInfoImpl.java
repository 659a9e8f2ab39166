package camera;

import app.journal.TaggedDispatcher;
import cameracompat.CameraManagerCompat;
import cameracompat.CharacteristicsCompat;

/**
 * Stand-in for CameraX's camera2 camera info (an internal class, not public): the camera id, its
 * characteristics, the manager that reads other cameras' characteristics and the camera2 view of
 * this info. No job reaches the TaggedDispatcher kinds that read it. Called members only.
 */
public class CameraInfoImpl {

    public final String cameraId;
    public final CharacteristicsCompat characteristics;
    public final CameraManagerCompat cameraManager;
    /** The camera2 view of this info (a TaggedDispatcher over it), set by whoever builds one. */
    public TaggedDispatcher cameraInfo;

    public CameraInfoImpl(String cameraId, CharacteristicsCompat characteristics, CameraManagerCompat cameraManager) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
        this.cameraManager = cameraManager;
    }
}
