/*
 * Turns one callback value into the next step of the home screen's camera flow. The constructor's
 * kind picks the branch: kind 0 handles a dialog choice, kind 1 handles the answer from a
 * permission prompt, and every other kind starts a photo or video capture. The fragment's isLoaded
 * flag keeps camera dialogs and permission requests from stacking up. The fragment's isRequested
 * and pendingValue are set here before a capture launches, and ResultHandler reads them when the
 * result comes back.
 */
package app.capture

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.helpers.AndroidUtils.Companion.isFragmentAlive
import app.helpers.AndroidUtils.Companion.showToastOnUi
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.LauncherSelectionActivity
import java.io.File
import java.io.IOException

/**
 * The value passed to invoke must match the branch's cast (Int for kind 0, Boolean for all other
 * kinds), or a ClassCastException is thrown.
 */
class PermissionHandler(private val fragment: HomeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
        0 -> {
                val dialogType = o as Int
                // Only the value 1 starts the camera path; any other Int opens
                // LauncherSelectionActivity.
                if (dialogType == 1) {
                    val permissionCamera = Manifest.permission.CAMERA
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), permissionCamera) == PackageManager.PERMISSION_GRANTED) {
                        // isLoaded is set before the dialog opens, so a repeated call while it is
                        // showing does nothing; it is cleared again in kind 1 and in the capture
                        // branch below.
                        if (!fragment.isLoaded) {
                            fragment.isLoaded = true
                            fragment.showCameraDialog()
                        }
                    } else if (!fragment.isLoaded) {
                        fragment.isLoaded = true
                        // isLoaded is also set here, so a second call cannot start a second
                        // permission request while the first is still pending.
                        fragment.cameraLauncher.launch(
                            arrayOf(Manifest.permission.CAMERA)
                        )
                    }
                } else {
                    // Guards against a detached fragment, where fragment.activity could be null
                    // when the intent is built.
                    if (fragment.isFragmentAlive()) {
                        val intent = Intent(fragment.activity, LauncherSelectionActivity::class.java)
                        fragment.permissionLauncher.launch(intent)

                    }
                }
            }
        1 -> {
                val result = o as Boolean
                // true opens the system details page for this package; false only clears isLoaded,
                // so a later tap can ask again.
                if (result) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.requireActivity().packageName, null)
                    ).apply {
                        // NEW_TASK opens the settings page in its own task instead of on top of
                        // the current one.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    fragment.storageLauncher.launch(intent)
                } else {
                    fragment.isLoaded = false
                }
            }
        else -> {
                val boolean = o as Boolean
                // isLoaded is cleared for both photo and video, so the chooser can be shown again
                // after either capture.
                fragment.isLoaded = false
                if (boolean) {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // resolveActivity returns null when no installed app handles the capture
                    // action, so the user gets a toast instead of a launch.
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        // isRequested true marks a photo capture; the result handler then reads
                        // pendingValue instead of the returned intent data.
                        fragment.isRequested = true
                        // Temp file in the app's folder under the public Pictures directory
                        val folder = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            fragment.getString(R.string.in_app_name)
                        )
                        // The result is null if the folder can neither be found nor created, or if
                        // createTempFile fails. On success it is an empty file such as IMG_<random
                        // digits>.jpg inside the folder.
                        val filename =
                            if (folder.exists() || folder.mkdirs()) try {
                                File.createTempFile("IMG_", ".jpg", folder).absolutePath
                            } catch (_: IOException) {
                                fragment.activity?.showToastOnUi(fragment.getString(R.string.something_went_wrong), false)
                                null
                            } else null
                        if (filename != null) {
                            // The path is stored before launching so the result handler can find
                            // the file; an empty file left after a cancelled capture is deleted
                            // there.
                            fragment.pendingValue = filename
                            val values = ContentValues().apply {
                                put(MediaStore.Images.Media.TITLE, fragment.getString(R.string.new_picture))
                                put(MediaStore.Images.Media.DESCRIPTION, fragment.getString(R.string.from_your_camera))
                            }
                            try {
                                // getUriForFile needs a provider declared with the authority
                                // "<package>.provider" whose paths cover this folder. Otherwise it
                                // throws, and the generic catch below shows a toast.
                                fragment.overlayLauncher.launch(
                                    intent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(
                                            fragment.requireContext(),
                                            "${fragment.requireActivity().packageName}.provider",
                                            File(filename)
                                        )
                                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                )
                            } catch (_: ActivityNotFoundException) {
                                fragment.activity?.showToastOnUi(fragment.getString(R.string.no_camera_found), false)
                            } catch (_: Exception) {
                                fragment.activity?.showToastOnUi(fragment.getString(R.string.something_went_wrong), false)
                            }
                        }
                    } else {
                        fragment.activity?.showToastOnUi(fragment.getString(R.string.no_camera_found), false)
                    }
                } else {
                    // Video capture passes no EXTRA_OUTPUT, so the file location must come from
                    // the URI in the returned intent.
                    val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    if (videoIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        // isRequested false tells the result handler to take the path from
                        // result.data instead of pendingValue.
                        fragment.isRequested = false
                        try {
                            fragment.overlayLauncher.launch(videoIntent)
                        } catch (_: ActivityNotFoundException) {
                            fragment.activity?.showToastOnUi(fragment.getString(R.string.no_camera_found), false)
                        } catch (_: Exception) {
                            fragment.activity?.showToastOnUi(fragment.getString(R.string.something_went_wrong), false)
                        }
                    } else {
                        fragment.activity?.showToastOnUi(fragment.getString(R.string.no_camera_found), false)
                    }
                }
            }
        }
    }
}
