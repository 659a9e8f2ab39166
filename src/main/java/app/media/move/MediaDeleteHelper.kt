package app.media.move

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.dialog.DialogHelper
import app.dialog.ProgressUpdateCallback
import app.hider.VaultDatabase
import com.callanix.lock.app.hider.interfaces.UpdateCallback
import com.callanix.lock.app.hider.model.ModelMedia
import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Entry points of the vault's media moves: each one shows the progress dialog sized to the list,
 * runs its task on the IO dispatcher and, when done, dismisses the dialog and calls back on the
 * main thread.
 */
object MediaDeleteHelper {

    /** Held by a restore for its whole loop. */
    val mutex = Mutex()

    /** Hides the files at [files] into the vault folder of [songType] (MediaMover). */
    fun moveFiles(
        act: Activity,
        files: ArrayList<String>,
        sizeList: ArrayList<Long>,
        songType: Int,
        songList: VaultDatabase?,
        useSpecialFolder: Boolean = false,
        encryptName: String? = null,
        showName: String? = null,
        showNotification: Boolean = false
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val progressRef = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.Main) { MaxProgressTask(true, progressRef, act, files, 0).run() }
            MediaMover(
                files, songType, useSpecialFolder, encryptName, act, sizeList, showName, songList,
                progressRef, Ref.IntRef(), showNotification
            ).move()
        }
    }

    /** Moves [file] into the folder [dir] under its own name and returns the moved file. */
    @Throws(IOException::class)
    fun moveFile(context: Context, file: File, dir: File): File {
        if (!dir.exists()) dir.mkdirs()
        val target = File(dir, file.name)
        if (!file.renameTo(target)) {
            file.copyTo(target, true)
            if (!file.delete()) throw IOException("Cannot delete " + file.absolutePath)
        }
        return target
    }

    /** Puts the hidden files back where they came from (RestoreMediaTask), with the progress dialog. */
    fun unhideMedia(activity: Activity, list: ArrayList<ModelMedia>, helper: VaultDatabase?, onDone: () -> Any) {
        restoreMedia(activity, list, helper, true, onDone)
    }

    fun restoreMedia(
        activity: Activity,
        list: ArrayList<ModelMedia>,
        helper: VaultDatabase?,
        showProgress: Boolean,
        onDone: () -> Any
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val progressRef = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.Main) { MaxProgressTask(showProgress, progressRef, activity, list, 0).run() }
            RestoreMediaTask(
                activity, list, helper, progressRef.element as ProgressUpdateCallback?, Ref.IntRef(),
                finish(onDone)
            ).run()
        }
    }

    /** Moves the items of one media type into the recycle bin. */
    fun deleteMedia(activity: Activity, type: Int, list: ArrayList<ModelMedia>, helper: VaultDatabase?, onDone: () -> Any) {
        CoroutineScope(Dispatchers.IO).launch {
            val progressRef = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.Main) { MaxProgressTask(true, progressRef, activity, list, 0).run() }
            moveMedia(type, list, helper, activity, progressRef.element as UpdateCallback, finish(onDone))
        }
    }

    /** Deletes the files and their records for good (MediaDeleter). */
    fun deleteMedia(
        activity: Activity,
        list: ArrayList<ModelMedia>,
        helper: VaultDatabase?,
        showProgress: Boolean,
        onDone: () -> Any
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val progressRef = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.Main) { MaxProgressTask(showProgress, progressRef, activity, list, 0).run() }
            MediaDeleter(list, helper, activity, progressRef, finish(onDone)).delete()
        }
    }

    /** Moves the items into the vault folder [encryptName] of [type] (MoveMediaTask). */
    fun moveMedia(
        activity: Activity,
        type: Int,
        list: ArrayList<ModelMedia>,
        encryptName: String?,
        showName: String?,
        helper: VaultDatabase?,
        onDone: () -> Any
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val progressRef = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.Main) { MaxProgressTask(true, progressRef, activity, list, 0).run() }
            MoveMediaTask(
                encryptName, showName, list, type, activity, helper,
                progressRef.element as ProgressUpdateCallback, finish(onDone)
            ).run()
        }
    }

    /**
     * Shares the selected items (MediaShareTask); [showLoading] shows the loading dialog first.
     * The copying runs on a background thread either way.
     */
    fun deleteSelected(activity: Activity, list: ArrayList<ModelMedia>, showLoading: Boolean) {
        if (showLoading) activity.runOnUiThread(MediaShareTask(activity, list, 0))
        else Thread(MediaShareTask(activity, list, 1)).start()
    }

    fun toUri(activity: Activity, media: ModelMedia): Uri? {
        val file = File(media.newPath + "/" + media.newFileName)
        if (!file.exists()) return null
        return FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
    }

    private fun finish(onDone: () -> Any): () -> Unit = {
        DialogHelper.dismissDialog()
        onDone()
    }
}

/** Runs [onFinished] on the main thread once a recycle move is done. */
internal fun notifyMoveFinished(activity: Activity, onFinished: () -> Any) {
    activity.runOnUiThread { onFinished() }
}

/**
 * End of a hide: the progress dialog goes, and the gallery browser closes with the IS_HIDE result
 * that the vault screen's result handler reloads its list on.
 */
class MoveFinishNotifier(private val activity: Activity, private val showNotification: Boolean) : Runnable {
    override fun run() {
        DialogHelper.dismissDialog()
        if (activity is BrowseMediaActivity && !activity.isFinishing) {
            activity.setResult(Activity.RESULT_OK, android.content.Intent().putExtra("IS_HIDE", true))
            activity.finish()
        }
    }
}
