package app.clock

import android.app.Activity
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.dialog.setBooleanPref
import app.hider.VaultDatabase
import com.callanix.lock.app.hider.model.ModelMedia

/**
 * Records an intruder selfie taken after wrong clock passwords: the saved photo becomes a vault
 * row of content type 6 (the intruder list) and IS_INTRUDER_FOUND tells the vault to alert.
 */
class ImageCaptureCallback(val fragment: ClockFragment, val activity: Activity) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // A photo saved to a file reports that file's uri.
        val file = outputFileResults.savedUri?.path?.let { java.io.File(it) } ?: return
        val media = ModelMedia()
        media.contentType = 6
        media.oldPath = file.parent
        media.oldFileName = file.name
        media.newPath = file.parent
        media.newFileName = file.name
        VaultDatabase(activity).insertMedia(media)
        setBooleanPref("IS_INTRUDER_FOUND", true)
    }

    override fun onError(exception: ImageCaptureException) {
    }
}
