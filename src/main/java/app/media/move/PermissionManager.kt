/*
 * Checks a set of runtime permissions, launches a request for the missing ones, and sorts the
 * results into granted, denied, or permanently denied for a PermissionListener. requestPermissions
 * runs first and hands missing permissions to the supplied launcher, and the caller must pass that
 * launcher's result map to onPermissionsResult. Between calls, state lives in SharedPreferences:
 * PERMISSION_LIST, SHOULD_SHOW_PERMISSION_DIALOG and SHOULD_DISPLAY_FIRST_TIME.
 */
package app.media.move

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import com.google.gson.Gson
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import app.ui.DataFetcher

class PermissionManager(
    private val activity: Activity?,
    private val permissionListener: PermissionListener
) {

    /**
     * Resolved on first use; with a null activity it yields null, and every read or write below is
     * then skipped.
     */
    val preferences = lazy {
        activity?.getSharedPreferences(
            "com.callanix.lock.app.hider",
            Context.MODE_PRIVATE
        )
    }
    /**
     * Both lists are cleared at the start of each public method, so they only hold the latest
     * check or result.
     */
    private val grantedList = ArrayList<String>()
    private val deniedList = ArrayList<String>()
    private val partialPermissionList = listOf(
        Manifest.permission.READ_MEDIA_IMAGES ,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )

    fun requestPermissions(permissionList: Array<String>, c_: ActivityLauncher<Array<String>>?) {
        val preferences = preferences.value
        var permissionListFound = preferences?.getString("PERMISSION_LIST", null)
        if (permissionListFound == null) {
            permissionListFound = ""
        }

        // Check if the string is not empty
        if (permissionListFound.length > 0) {
            // Convert the retrieved string back to an array
            val retrievedArray = Gson().fromJson(permissionListFound, Array<String>::class.java)

            if (permissionListFound.length > 0) {
                // Example: stored [A, B] and requested [A] leaves B missing, so both flags are
                // cleared and [A] is stored; stored [A] and requested [A, B] passes and leaves the
                // store unchanged.
                val doAllItemsExist = retrievedArray.all { permissionList.contains(it) }
                if (!doAllItemsExist) {
                    preferences?.edit {
                        remove("SHOULD_DISPLAY_FIRST_TIME")
                    }
                    preferences?.edit {
                        remove("SHOULD_SHOW_PERMISSION_DIALOG")
                    }
                    val stringValue = Gson().toJson(permissionList)
                    preferences?.edit {
                        putString("PERMISSION_LIST", stringValue)
                    }
                    // The list of strings does not contain all the elements of the array
                }
            }

        }

        grantedList.clear()
        deniedList.clear()

        // With a null activity no permission lands in either list, so deniedList stays empty and
        // onPermissionsGranted is called.
        permissionList.forEach { permission ->
            activity?.let {
                if (it.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    grantedList.add(permission)
                } else {
                    deniedList.add(permission)
                }
            }
        }

        if (deniedList.isEmpty()) {
            permissionListener.onPermissionsGranted()
        } else {
            // Only the missing permissions are requested; a null launcher means nothing happens
            // and no listener method is called.
            c_?.launch(deniedList.toTypedArray())
        }
    }

    fun onPermissionsResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
        grantedList.clear()
        deniedList.clear()

        result.forEach { (permission, isGranted) ->
            if (isGranted) {
                grantedList.add(permission)
            } else {
                deniedList.add(permission)
            }
        }
        if (deniedList.isEmpty()) {
            permissionListener.onPermissionsGranted()
        } else {
            val ptr = DataFetcher(13)
            if(deniedList.size>0){
                val finalPermissions = ArrayList<String>()
                var isDialogShown = false
                deniedList.forEach { permission ->

                    if(activity?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } == true) {
                        finalPermissions.add(permission)
                        isDialogShown = true
                    }
                }
                // Both flags are set to true, which arms the two-step count below for the next
                // refusal that comes with no rationale.
                if(!finalPermissions.isEmpty() && isDialogShown){
                    preferences.value?.edit {
                        putBoolean(
                            "SHOULD_SHOW_PERMISSION_DIALOG",
                            true
                        )
                    }
                    preferences.value?.edit {
                        putBoolean(
                            "SHOULD_DISPLAY_FIRST_TIME",
                            true
                        )
                    }
                }
                // No rationale left: after the first such refusal the permissions count as permanently denied
                if(finalPermissions.isEmpty()){
                    // Trace: after a rationale refusal both flags are true; the next refusal with
                    // no rationale sets the first-time flag to false and still reports plain
                    // denial; the refusal after that reports permanent denial. If the dialog flag
                    // was never set, every refusal reports plain denial.
                    val shouldShowPermissionDialog = preferences.value?.getBoolean("SHOULD_SHOW_PERMISSION_DIALOG", false)
                    if(shouldShowPermissionDialog == true){
                        val isFirstTime = preferences.value?.getBoolean("SHOULD_DISPLAY_FIRST_TIME", true)
                        if(isFirstTime == false){
                            val permissions = deniedList.toTypedArray()
                            deniedList.forEach { permission ->
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    activity?.let {
                                        val result = it.checkSelfPermission(
                                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                                        )
                                    }
                                }
                            }
                            // The return skips onPermissionsDenied, so the listener gets only one
                            // of the two callbacks per result.
                            permissionListener.onPermissionsPermanentlyDenied(permissions)
                            return
                        }
                        preferences.value?.edit {
                            putBoolean(
                                "SHOULD_DISPLAY_FIRST_TIME",
                                false
                            )
                        }
                    }
                }
            }

            permissionListener.onPermissionsDenied(ptr)
        }
    }
    companion object {
        /**
         * Does nothing for a missing, finishing or destroyed activity or a null launcher;
         * otherwise opens this package's system details screen through the launcher.
         */
        fun openAppSettings(activity: Activity?, c_: ActivityLauncher<Intent>?) {
            if (activity == null || activity.isFinishing || activity.isDestroyed || c_ == null) {
                return
            }
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
            c_.launch(intent)
        }
    }
}
