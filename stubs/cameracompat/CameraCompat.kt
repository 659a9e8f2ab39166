// Stand-in for CameraX camera2 compat internals (camera characteristics and device wrappers, not
// public). No job reaches the TaggedDispatcher kinds that name them. Called members only.
package cameracompat

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager

/** A camera access failure. */
class CameraAccessError(message: String?, cause: Throwable?) : Exception(message, cause)

/** The characteristics of one camera. */
class CharacteristicsImpl(@JvmField val characteristics: Any) {
    /** The ids of the physical cameras behind a logical camera (none before API 28). */
    fun getPhysicalCameraIds(): Set<String> =
        if (android.os.Build.VERSION.SDK_INT >= 28) (characteristics as CameraCharacteristics).physicalCameraIds else emptySet()
}

class CharacteristicsCompat(characteristics: CameraCharacteristics) {
    @JvmField
    val impl = CharacteristicsImpl(characteristics)
}

/** Reads camera characteristics through the system camera manager. */
class CameraManagerCompat(@JvmField val manager: CameraManager) {
    @Throws(CameraAccessError::class)
    fun getCharacteristics(cameraId: String): CharacteristicsCompat =
        try {
            CharacteristicsCompat(manager.getCameraCharacteristics(cameraId))
        } catch (e: Exception) {
            throw CameraAccessError(e.message, e)
        }
}

/** A camera device with what its calls need below API 28 (a handler wrapper). */
open class DeviceCompatBase(@JvmField val device: CameraDevice?, @JvmField val params: Any?)

class DeviceCompatApi28(device: CameraDevice, params: Any?) : DeviceCompatBase(device, params)
