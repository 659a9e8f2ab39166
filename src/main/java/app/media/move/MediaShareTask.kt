/*
 * Shares vault media through the system chooser by creating a new MediaShareTask for each step,
 * each with the next mode. The list changes type along the way: the copy step reads ModelMedia
 * items, and the share step reads the Uri list the copy step built. The loading dialog opened in
 * the first step stays up until the step that ends the flow closes it: the empty-result branch,
 * the catch, or the share step just before the chooser opens.
 */
package app.media.move

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.dialog.DialogHelper
import app.helpers.AndroidUtils
import app.ui.CallbackRunnable
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.model.ModelMedia
import app.dialog.PrefsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Mode 0 shows the loading dialog and schedules mode 1. Mode 1 copies files into the cache and
 * builds content URIs. Any other mode shares a list of Uri.
 */
class MediaShareTask(private val activity: Activity, private val list: ArrayList<*>,val mode: Int) : Runnable {
    /**
     * Mode 2 reaches the else branch, so this constructor expects a list of Uri.
     */
    constructor(list: ArrayList<*>, activity: Activity) : this(activity, list,2)

    override fun run() {
       when(mode){
           0->{
               DialogHelper.showLoadingDialog(activity)
               // The handler is bound to the main looper, so the delayed block runs there whatever
               // thread called run.
               val myLooper = Looper.getMainLooper()
               val handler = Handler(myLooper)
               // Posted to the main looper, which starts mode 1 on a background thread 500 ms later.
               handler.postDelayed({ Thread(MediaShareTask(activity, list, 1)).start() }, 500)

           }
           1->{
               try {
                   val uris = ArrayList<Uri>()
                   // The copies of an earlier share are cleared first, so the clean-up never
                   // deletes the copies made below.
                   runBlocking(Dispatchers.IO) {
                       CacheClearTask(activity).run()
                   }
                   // One toast is shown for each directory entry, but directories still go through
                   // the copy loop below; any item that is not a ModelMedia throws a
                   // ClassCastException, which the catch handles.
                   for (o in list.indices){
                       if((list[o] as ModelMedia).isDirectory == 1){
                           activity.runOnUiThread { Toast.makeText(activity, activity.resources.getString(R.string.cant_share_folder), Toast.LENGTH_SHORT).show() }
                       }
                   }
                   for (o in list) {
                       val audio = o as ModelMedia
                       // The vault file is built from newPath and newFileName, and
                       // PrefsUtils.getFileUri maps it to the Uri whose path is read; a null
                       // result skips the item without a message.
                       val file = File((audio.newPath + "/" + audio.newFileName))
                       val decryptedFile = PrefsUtils.getFileUri(activity, file)
                       if (decryptedFile != null) {
                           decryptedFile.path?.let { File(it) }?.let {
                               if (it.exists()) {
                                   // The copy takes the original file name, and copyTo with
                                   // overwrite true replaces an existing cache file, so two items
                                   // with the same oldFileName end up as one file shared through
                                   // two equal URIs.
                                   val newFileName = audio.oldFileName.toString()
                                   val destinationFile = File(activity.cacheDir, newFileName)
                                   // A copy is shared; the file stays in the vault. On failure
                                   // the entry is skipped.
                                   val renameSuccess = try {
                                       it.copyTo(destinationFile, true).exists()
                                   } catch (e: java.io.IOException) {
                                       false
                                   }
                                   if (renameSuccess) {
                                       // The authority must match a FileProvider declared for the
                                       // package; if the cache file lies outside that provider's
                                       // configured paths, getUriForFile throws
                                       // IllegalArgumentException and the catch ends the whole
                                       // share.
                                       val uriForFile = FileProvider.getUriForFile(
                                           activity,
                                           activity.packageName + ".provider",
                                           destinationFile
                                       )
                                       activity.grantUriPermission(
                                           activity.packageName,
                                           uriForFile,
                                           Intent.FLAG_GRANT_READ_URI_PERMISSION
                                       )
                                       uris.add(uriForFile)
                                   } else {
                                       AndroidUtils.logDebug("Failed to copy file", "TAG")
                                   }
                               } else {
                                   AndroidUtils.logDebug("File does not exist", "TAG")
                               }
                           }
                       }
                   }

                   // If no file was moved, no share opens and the loading dialog is dismissed here;
                   // otherwise the share step or the catch dismisses it.
                   if (uris.isNotEmpty()) {
                       // The collected URIs are passed to the secondary constructor and run on the
                       // UI thread, which starts the chooser.
                       activity.runOnUiThread(MediaShareTask(uris, activity))
                   } else {
                       activity.runOnUiThread { DialogHelper.dismissDialog() }
                   }
               } catch (e: Exception) {
                   activity.runOnUiThread { DialogHelper.dismissDialog() }
                   // The content view and the message string are given to CallbackRunnable, which
                   // runs on the UI thread to report the failure.
                   val view: View = activity.window.decorView.findViewById(android.R.id.content)
                   val s = activity.resources.getString(R.string.something_went_wrong)
                   activity.runOnUiThread(CallbackRunnable(activity, view,s,false, 0))
               }

           }
           else -> {
               val intent = Intent()
               intent.action = Intent.ACTION_SEND_MULTIPLE
               intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.")

               // The wildcard type lets any app that accepts a multi-file send appear, whatever
               // the mix of media.
               intent.type = "*/*"
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
               intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
               // Every element must be a Uri here, because the grant loop below casts each one.
               intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list as ArrayList<out Parcelable?>?)
               DialogHelper.dismissDialog()
               // The send intent itself is resolved, not the chooser, to list the apps that can
               // receive it, and each one gets an explicit read and write grant for every URI; for
               // example, 3 URIs and 4 matching apps make 12 grant calls.
               val resInfoList = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
               for (o in list) {
                   val uri = o as Uri
                   for (resolveInfo in resInfoList) {
                       val packageName = resolveInfo.activityInfo.packageName
                       activity.grantUriPermission(
                           packageName,
                           uri,
                           Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                       )
                   }
               }
               // The chooser wraps the same intent, so the flags and extras set above are carried
               // to the app the user picks.
               activity.startActivity(
                   Intent.createChooser(
                       intent,
                       activity.resources.getString(R.string.share_app_via)
                   )
               )
           }
       }
    }
}
