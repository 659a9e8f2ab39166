package app.media.move

/**
 * Told by PermissionManager how a permission request ended: all granted, some denied (with the
 * task to run for them), or denied with no rationale left to show.
 */
interface PermissionListener {
    fun onPermissionsGranted()

    fun onPermissionsDenied(task: Runnable)

    fun onPermissionsPermanentlyDenied(permissions: Array<String>)
}
