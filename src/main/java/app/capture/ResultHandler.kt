/*
 * Handles the results that return to the home fragment, with the constructor's kind picking how
 * each result is read. Kind 0 takes an activity result and either opens the system home-app
 * settings or shows the set-home-launcher dialog. Kinds 1 and 2 check the camera permission again
 * and reopen the camera dialog. If the permission is still denied, kind 2 shows a prompt whose
 * answer is handled by PermissionHandler kind 1. All other kinds finish a capture started by
 * PermissionHandler: they use isRequested to choose between the photo path in pendingValue and the
 * video URI in the result. They then either pass the file to MediaDeleteHelper.moveFiles or delete
 * an empty file.
 */
package app.capture

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHelper
import app.dialog.FileUtils
import app.capture.FileSizeCoroutine as getVideoDuration
import app.dialog.showSetHomeLauncherDialog
import app.helpers.AndroidUtils.Companion.getDocumentPath
import app.helpers.AndroidUtils.Companion.isActivityAlive
import app.helpers.AndroidUtils.Companion.isFragmentAlive
import app.helpers.AndroidUtils.Companion.showToastOnUi
import app.hider.callback.VaultPathSupplier
import app.media.move.MediaDeleteHelper
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * T must match the cast in each branch: ActivityResult for kinds 0, 1 and the default, and Map for
 * kind 2.
 */
class ResultHandler<T>(private val fragment: HomeFragment, private val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(o: T) {
        when (kind) {
        0 -> {
                val result = o as ActivityResult
                // A result other than RESULT_OK is ignored completely in kind 0.
                if (result.resultCode == Activity.RESULT_OK) {
                    // Only an explicit true extra opens settings; a missing intent or a missing
                    // extra falls through to the set-home-launcher dialog.
                    if (result.data?.getBooleanExtra("IS_GO_TO_SETTING", false) == true) {
                        if (fragment.isFragmentAlive()) {
                            val activity = fragment.activity
                            if (activity != null) {
                                var resolveInfo: ResolveInfo? = null

                                try {
                                    val intent = Intent(Intent.ACTION_MAIN).apply {
                                        addCategory(Intent.CATEGORY_HOME)
                                    }
                                    // Resolving MAIN with CATEGORY_HOME finds the activity that
                                    // answers the home action; any exception leaves resolveInfo
                                    // null, and then nothing happens.
                                    resolveInfo = activity.packageManager.resolveActivity(intent, 0)
                                } catch (_: Exception) {
                                }

                                if (resolveInfo != null) {
                                    // If no activity handles ACTION_HOME_SETTINGS, the code falls
                                    // back to an intent carrying the package URI of the resolved
                                    // home app.
                                    val i = if (activity.packageManager.resolveActivity(Intent(Settings.ACTION_HOME_SETTINGS), 0) == null) {
                                        Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS", Uri.fromParts("package", resolveInfo.activityInfo.packageName, null))
                                    } else {
                                        Intent(Settings.ACTION_HOME_SETTINGS)
                                    }

                                    if (activity.isActivityAlive()) {
                                        try {

                                            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                            var isGoogleLauncherActive = false

                                            // appTasks lists only this app's own tasks; the loop
                                            // stops at the first task whose base activity is
                                            // LauncherGoogleActivity.
                                            for (task in activityManager.appTasks) {
                                                val baseIntent = task.taskInfo.baseIntent
                                                if (baseIntent.component?.className.equals(LauncherGoogleActivity::class.java.name, false)) {
                                                    isGoogleLauncherActive = true
                                                    break
                                                }
                                            }

                                            if (!isGoogleLauncherActive) {
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            } else {
                                                // When that task exists, REORDER_TO_FRONT is added
                                                // to NEW_TASK.
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                            }

                                            // The activity is checked again because it may have
                                            // finished while the task list was being read.
                                            if (activity.isActivityAlive()) {
                                                activity.startActivity(i)
                                            }

                                        } catch (_: Exception) {
                                            // Any failure in the task scan or in startActivity
                                            // ends in a single generic toast.
                                            val someThingWentWrong = activity.getString(R.string.something_went_wrong)
                                            activity.showToastOnUi(someThingWentWrong, false)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (fragment.isFragmentAlive()) {
                            val activity = fragment.activity ?: return
                            // The lambda is handed to the dialog, which decides when to call it.
                            showSetHomeLauncherDialog(activity) { VaultPathSupplier(1).invoke() }
                        }
                    }
                }
            }
        1 -> {
                val result = o as ActivityResult

                // isLoaded is cleared first, so PermissionHandler can show the dialog or request
                // again later.
                fragment.isLoaded = false
                // The permission is read again on return because the user may have changed it on
                // the settings screen.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fragment.showCameraDialog()
                }

            }
        2 -> {
                val result = o as Map<*, *>
                val permissionCamera = Manifest.permission.CAMERA
                // The decision uses the current permission state, not the entries of the returned
                // map.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), permissionCamera) == PackageManager.PERMISSION_GRANTED) {
                    fragment.isLoaded = false
                    fragment.showCameraDialog()
                } else {
                    val title = fragment.getString(R.string.permission_)
                    val msg = fragment.getString(R.string.camera_permission)
                    val positiveButton = fragment.getString(R.string.settings)
                    val negativeButton = fragment.getString(R.string.cancel)
                    val activity = fragment.requireActivity()

                    // PermissionHandler kind 1 receives the dialog's Boolean: true opens this
                    // app's details page, and false clears isLoaded.
                    DialogHelper.showCommonDialog(activity, null, title, msg, false, null, positiveButton, negativeButton, true, PermissionHandler(fragment, 1))
                }
            }
        else -> {
                val result = o as ActivityResult

                // 2 for a captured photo, 1 for a video
                val type = if (fragment.isRequested) 2 else 1

                // The branch depends on isRequested, not on resultCode, so a cancelled photo still
                // reaches the file check.
                if (fragment.isRequested) {
                    fragment.pendingValue?.let {
                        // A zero-length file means the camera wrote nothing; it is the empty temp
                        // file and is removed instead of moved.
                        if (File(it).exists() && File(it).length() != 0L) {
                            MediaDeleteHelper.moveFiles(
                                act = fragment.requireActivity(),
                                files = arrayListOf(it),
                                sizeList = arrayListOf(),
                                songType = type,
                                songList = fragment.helper
                            )
                        } else {
                            FileUtils.deleteRecursively(File(it))
                        }
                    }
                } else {
                    // A null intent, URI or resolved path skips the video case silently.
                    result.data?.data?.let { uri ->
                        getDocumentPath(fragment.requireContext(), uri)?.let { path ->
                            if (File(path).exists() && File(path).length() != 0L) {
                                // The work runs on the IO dispatcher in the fragment's lifecycle
                                // scope, so it is cancelled when that lifecycle is destroyed.
                                fragment.lifecycleScope.launch(Dispatchers.IO) {
                                    val time = async {
                                        withContext(Dispatchers.IO) {
                                            // The value returned by getVideoDuration(path) is the
                                            // only entry in sizeList for the moved video.
                                            getVideoDuration(path)
                                        }
                                    }.await()

                                    MediaDeleteHelper.moveFiles(
                                        act = fragment.requireActivity(),
                                        files = arrayListOf(path),
                                        sizeList = arrayListOf(time),
                                        songType = type,
                                        songList = fragment.helper
                                    )
                                }
                            } else {
                                FileUtils.deleteRecursively(File(path))
                            }
                        }
                    }
                }
                // isRequested is reset after every capture result, so the next call starts from
                // the video default.
                fragment.isRequested = false
            }
        }
    }
}
