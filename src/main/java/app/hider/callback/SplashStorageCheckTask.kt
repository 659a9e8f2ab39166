/*
 * Checks storage access from the splash screen and, only when access is present, prepares the
 * vault folders. A directory-creation job starts on IO without being awaited. A fixed folder under
 * the public Pictures directory is then created if absent. Finally, that folder is handed to
 * SetVaultFolderTask on the main thread, which this suspend call awaits.
 */
package app.hider.callback

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.dialog.DirectoryCreator
import com.callanix.lock.app.hider.ui.activity.SplashActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun runSplashStorageCheck(activity: SplashActivity?) {
    var granted = false
    activity?.let {
        // Android 11 and later require all-files access, while earlier versions require both the
        // read and the write storage permissions. A null activity leaves granted false, so nothing
        // is created.
        granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }
    if (granted) {
        CoroutineScope(Dispatchers.IO).launch(block = DirectoryCreator(2, null) as suspend CoroutineScope.() -> Unit)

        val storageDir = File(
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/.clock Vault/xrsvaijpbjluqybdbnyhsezyfg"
        )
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        withContext(Dispatchers.Main, SetVaultFolderTask(storageDir, null) as suspend CoroutineScope.() -> Unit)
    }
}
