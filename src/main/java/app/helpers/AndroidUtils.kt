/*
 * Collects static helpers used across the app. They resolve content and document URIs to file
 * system paths, toggle view visibility and immersive system-bar modes, show Snackbars and Toasts,
 * and launch activities with extras. They also pick and apply serializers from the ones passed in,
 * map stored integers to WorkManager values, build a Glide registry, drop Room FTS sync triggers,
 * check indexes, blend colors in linear sRGB space and convert durations. All helpers sit in the
 * companion object, so no instance is needed. Each extension form carries its own JVM name so that
 * a plain @JvmStatic wrapper of the same signature can sit beside it, and the only shared state is
 * the set of mutable companion fields.
 */
package app.helpers

import F4.w_2
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.widget.j
import androidx.fragment.app.Fragment
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import app.ui.SystemUiListener
import com.callanix.lock.app.hider.services.OldDataService
import com.google.android.material.snackbar.Snackbar
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.OutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.util.Collections
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.toTimeUnit

/**
 * Every helper sits in the companion object, so callers use AndroidUtils.name(...) with no
 * instance; a subclass only has to provide getVideoPlaceholder.
 */
abstract class AndroidUtils : j {

    companion object {

        /**
         * Process-wide mutable state: any code can set these companion vars, and whatever Context
         * is stored here stays reachable for as long as the class is loaded.
         */
        var appContext: Context? = null
        var sharedCache: J2.b_2? = null
        /**
         * The four default dimensions all start at 10 and are plain vars, so a change made by one
         * caller is seen by every other caller.
         */
        var defaultWidth: Int = 10
        var defaultHeight: Int = 10
        var defaultPadding: Int = 10
        var defaultSpacing: Int = 10

        /**
         * Returns the actual file path from URI uses content resolver.
         *
         * @param context      Call context (Context)
         * @param contentUri   URI (Uri)
         * @return Actual file path (String)
         */
        @SuppressLint("NewApi")
        @JvmStatic
        fun getDocumentPath(context: Context, contentUri: Uri): String? {
            // selection and selectionArgs stay null except in the media branch, where they filter
            // the query to one row by _id.
            var selection: String? = null
            var selectionArgs: Array<String?>? = null
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, contentUri)) {
                if ("com.android.externalstorage.documents" == contentUri.authority) { // ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(contentUri)
                    // A document id has the form "type:rest"; for "primary:DCIM/a.jpg" the split
                    // gives ["primary", "DCIM/a.jpg"], and dropLastWhile removes empty pieces left
                    // by a trailing colon.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        // Only the primary volume is resolved here: "primary:DCIM/a.jpg" gives
                        // "<external storage dir>/DCIM/a.jpg". A document on any other volume
                        // falls out of this branch, and the method returns null.
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if ("com.android.providers.downloads.documents" == contentUri.authority) { // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(contentUri)
                    val contentUris =
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
                    return getDataColumn(context, contentUris, null, null)
                } else if ("com.android.providers.media.documents" == contentUri.authority) { // MediaProvider
                    val docId = DocumentsContract.getDocumentId(contentUri)
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    // The id prefix picks the MediaStore table: "image:17" queries the images
                    // table for _id 17. An unknown prefix leaves the URI null, and getDataColumn
                    // returns null for a null URI without querying.
                    val contentUriMedia: Uri? = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(
                        split[1]
                    )
                    return getDataColumn(context, contentUriMedia, selection, selectionArgs)
                }
            } else if ("content".equals(contentUri.scheme, ignoreCase = true)) {
                // Return the remote address
                return if ("com.google.android.apps.photos.content" == contentUri.authority) {
                    contentUri.lastPathSegment
                } else getDataColumn(context, contentUri, null, null)
            } else if ("file".equals(contentUri.scheme, ignoreCase = true)) {
                // A file: URI already carries the path, so it is returned without any query.
                return contentUri.path
            }
            // Reached for document URIs from other providers, for non-primary external volumes,
            // and for schemes other than content and file.
            return null
        }

        /**
         * Get the value of the data column for this Uri. This is useful for
         * MediaStore Uris, and other file-based ContentProviders.
         *
         * @param context       The context.
         * @param uri           The Uri to query.
         * @param selection     (Optional) Filter used in the query.
         * @param selectionArgs (Optional) Selection arguments used in the query.
         * @return The value of the _data column, which is typically a file path.
         */
        fun getDataColumn(
            context: Context, uri: Uri?, selection: String?,
            selectionArgs: Array<String?>?
        ): String? {
            // Declared outside the try so the finally block can close whatever cursor the query
            // returned.
            var cursor: Cursor? = null
            val column = MediaStore.Images.Media.DATA
            // Only the _data column is projected, so the provider's file path, if it exposes one,
            // is the sole value read.
            val projection = arrayOf<String>(MediaStore.Images.Media.DATA)
            if (uri == null) return null
            try {
                // Every failure, including a provider that throws or lacks the column, is
                // swallowed by the empty catch and ends in the null return below.
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndexOrThrow(column)
                    // Only the first matching row is read; the finally block still closes the
                    // cursor after this return value has been taken.
                    return cursor.getString(index)
                }
            } catch (ex: Exception) {
            } finally {
                if (cursor != null) cursor.close()
            }
            return null
        }

        /**
         * Resolves a file system path for the given URI. When no provider gives one,
         * the first path segment of the URI is replaced by the external storage directory.
         */
        @JvmStatic
        fun getRealPath(context: Context, uri: Uri): String? {
            // path stays null until a branch resolves it; a null at the end triggers the
            // path-segment fallback.
            var path: String? = null
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val documentId = DocumentsContract.getDocumentId(uri)
                    val split = documentId.split(":").toTypedArray()
                    var basePath = Environment.getExternalStorageDirectory().path
                    val type = split[0]
                    val relativePath: String
                    if ("primary".equals(type, ignoreCase = true)) {
                        relativePath = split[1]
                    } else {
                        // For a non-primary volume, the volume id replaces "emulated/0" in the
                        // storage path: "/storage/emulated/0" with id "ABCD-1234" becomes
                        // "/storage/ABCD-1234", and "/" plus the rest of the id is appended.
                        basePath = basePath.replace("emulated/0", type)
                        relativePath = split[1]
                    }
                    path = basePath + "/" + relativePath
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // On API 26 and later, a downloads document is not mapped through its id;
                    // instead its display name is read and placed under the Download folder of
                    // external storage.
                    if (Build.VERSION.SDK_INT >= 26) {
                        var cursor: Cursor? = null
                        try {
                            cursor = context.contentResolver
                                .query(uri, arrayOf("_display_name"), null, null, null)
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        val displayName =
                                            cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                                        // For display name "a.pdf" this gives "<external storage
                                        // dir>/Download/a.pdf". The path is built from the name
                                        // alone, with no check that such a file exists there.
                                        val downloadPath = Environment.getExternalStorageDirectory()
                                            .toString() + "/Download/" + displayName
                                        if (downloadPath.isNotEmpty()) {
                                            path = downloadPath
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                // The inner catch lets this close run even when reading the row
                                // fails; the outer catch handles a query that throws.
                                cursor.close()
                            }
                        } catch (e: Exception) {
                            cursor?.close()
                        }
                    } else {
                        val documentId = DocumentsContract.getDocumentId(uri)
                        if (documentId != null && TextUtils.isDigitsOnly(documentId)) {
                            val downloadUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                documentId.toLong()
                            )
                            path = getDocumentPath(context, downloadUri)
                        }
                    }
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    val documentId = DocumentsContract.getDocumentId(uri)
                    val split = documentId.split(":").toTypedArray()
                    // Uses the same "type:id" layout as getDocumentPath: "video:5" queries the
                    // video table for _id 5 and reads its _data column.
                    val contentUri: Uri? = when (split[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    val selectionArgs = arrayOf(split[1])
                    val mediaUri: Uri = contentUri!!
                    var cursor: Cursor? = null
                    try {
                        cursor = context.contentResolver
                            .query(mediaUri, arrayOf("_data"), "_id=?", selectionArgs, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                        }
                    } catch (e: Exception) {
                        // A query or read failure is printed and leaves path null, which hands the
                        // URI to the fallback below.
                        e.printStackTrace()
                    } finally {
                        cursor?.close()
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                val uriString = uri.toString()
                // URIs whose text contains this authority are mapped by text replacement: path
                // "/videos/Movies/a.mp4" becomes "<external storage dir>/Movies/a.mp4". replace
                // changes every occurrence of "/videos", not only the leading one.
                if (uriString.contains("com.callanix.lock.app.hider.provider")) {
                    val uriPath = uri.path
                    if (uriPath != null) {
                        path = uriPath.replace("/videos", Environment.getExternalStorageDirectory().path)
                    }
                } else {
                    // Other content URIs go through getDocumentPath, which ends in a _data query.
                    path = getDocumentPath(context, uri)
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                path = uri.path
            }
            if (path == null) {
                val uriPath = uri.path
                if (uriPath != null && uriPath.isNotEmpty()) {
                    // In the fallback, the first path segment is swapped for the external storage
                    // directory. For "/external/DCIM/a.jpg" the segments are ["", "external",
                    // "DCIM", "a.jpg"], so "/external" is replaced, giving "<external storage
                    // dir>/DCIM/a.jpg"; any later occurrence of that text is replaced too. A path
                    // with no slash keeps path null.
                    val segments = uri.path!!.split("/")
                    if (segments.size > 1) {
                        val firstSegment = "/" + segments[1]
                        path = uri.path!!.replace(firstSegment, Environment.getExternalStorageDirectory().path)
                    }
                }
            }
            return path
        }

        /**
         * Shortens every package part to its first letter and keeps the last piece whole:
         * "java.util.ArrayList" becomes "j.u.ArrayList". A nested class keeps its "$" part, since
         * that lies within the last piece.
         */
        fun abbreviateClassName(clazz: Class<*>): String {
            val className = clazz.name

            val parts = className.split(".")

            val abbreviatedClassName = StringBuilder()
            for (i in parts.indices) {
                if (i != parts.size - 1) {
                    abbreviatedClassName.append(parts[i].substring(0, 1))
                    abbreviatedClassName.append(".")
                } else {
                    abbreviatedClassName.append(parts[i])
                }
            }

            return abbreviatedClassName.toString()
        }

        @JvmName("setVisibleExt")
        fun View.setVisible() {
            // Writes only when the view is not already VISIBLE, so a visible view gets no
            // redundant setVisibility call.
            if (visibility != View.VISIBLE)
                visibility = View.VISIBLE
        }

        @JvmName("setInvisibleExt")
        fun View.setInvisible() {
            // Changes only a VISIBLE view, so a GONE view stays GONE instead of turning INVISIBLE
            // and taking layout space again.
            if (visibility == View.VISIBLE)
                visibility = View.INVISIBLE
        }

        @JvmName("setGoneExt")
        fun View.setGone() {
            // Also acts only on a VISIBLE view, so an INVISIBLE view stays INVISIBLE and still
            // reserves its space.
            if (visibility == View.VISIBLE)
                visibility = View.GONE
        }

        @JvmName("setVisibleOrGoneExt")
        fun View.setVisibleOrGone(isVisible: Boolean) {
            // Unlike the three helpers above, this writes the value whatever the current state is.
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }


        /**
         * Whitespace-only text counts as empty: "  " gives true here and false from hasText, which
         * always returns the opposite of this function.
         */
        @JvmName("isTextEmptyExt")
        fun EditText.isTextEmpty(): Boolean = text.toString().trim().isEmpty()

        @JvmName("hasTextExt")
        fun EditText.hasText(): Boolean = text.toString().trim().isNotEmpty()

        /**
         * Checks if activity is finishing or destroyed.
         */
        @JvmName("isActivityAliveExt")
        fun Activity.isActivityAlive(): Boolean = !(isFinishing || isDestroyed)

        /**
         * checks if fragment is in correct state to perform any ui interaction.
         */
        @SuppressLint("UseRequireInsteadOfGet")
        @JvmName("isFragmentAliveExt")
        fun Fragment.isFragmentAlive(): Boolean =
            activity != null && activity?.isActivityAlive() ?: false && isAdded && !isRemoving

        /**
         * Does nothing when the dialog has no window. Otherwise the layout flags are first set
         * through setLightStatusBar(false), then the dialog's bars are hidden with the legacy
         * flags and a SystemUiListener is attached.
         */
        @JvmName("hideSystemUiExt")
        fun Dialog.hideSystemUi() {
            window?.let { window ->
                window.setLightStatusBar(false)

                // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS exists only from API 30 onward, so it is
                // set only behind this version check.
                if (Build.VERSION.SDK_INT >= 30) {
                    window.attributes.layoutInDisplayCutoutMode =
                        android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                }

                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                actionBar?.hide()

                @Suppress("DEPRECATION")
                window.decorView.run {
                    // This assignment replaces the whole flag value, so these three flags are the
                    // ones in effect afterwards; the listener gets 2 where the Activity version
                    // passes 1.
                    systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                    setOnSystemUiVisibilityChangeListener(SystemUiListener(this, 2))
                }
            }
        }

        @JvmName("hideSystemUiActivityExt")
        fun Activity.hideSystemUiActivity() {
            // Follows the same sequence as the Dialog version, but on API 30 and later it also
            // hides both bars through WindowInsetsController, where a swipe shows them only
            // transiently.
            window.setLightStatusBar(false)

            if (Build.VERSION.SDK_INT >= 30) {
                window.attributes.layoutInDisplayCutoutMode =
                    android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                // insetsController is nullable; when it is null, the hide calls are skipped and
                // only the legacy flags below apply.
                window.insetsController?.let { controller ->
                    controller.hide(WindowInsets.Type.navigationBars())
                    controller.hide(WindowInsets.Type.statusBars())
                    controller.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }

            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            actionBar?.hide()

            @Suppress("DEPRECATION")
            window.decorView.run {
                // Adds LAYOUT_HIDE_NAVIGATION, which the Dialog version does not set, so content
                // here is laid out as if the navigation bar were hidden.
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                setOnSystemUiVisibilityChangeListener(SystemUiListener(this, 1))
            }
        }



        // The same helpers called as plain functions, AndroidUtils.setVisible(view), and under
        // the other names their callers use.
        @JvmStatic fun setVisible(view: View) = view.setVisible()
        @JvmStatic fun setInvisible(view: View) = view.setInvisible()
        @JvmStatic fun setGone(view: View) = view.setGone()
        @JvmStatic fun setVisibleOrGone(view: View, isVisible: Boolean) = view.setVisibleOrGone(isVisible)
        @JvmStatic fun isTextEmpty(editText: EditText): Boolean = editText.isTextEmpty()
        @JvmStatic fun hasText(editText: EditText): Boolean = editText.hasText()
        /**
         * These are null-safe: a null Activity or Fragment gives false instead of a call on null.
         */
        @JvmStatic fun isActivityAlive(activity: Activity?): Boolean = activity != null && activity.isActivityAlive()
        @JvmStatic fun isFragmentAlive(fragment: Fragment?): Boolean = fragment != null && fragment.isFragmentAlive()
        @JvmStatic fun hideSystemUi(dialog: Dialog) = dialog.hideSystemUi()
        @JvmStatic fun hideSystemUiActivity(activity: Activity) = activity.hideSystemUiActivity()
        /**
         * setUpFullHeight, setupDialog and prepareDialog each run exactly the same code as
         * hideSystemUi.
         */
        @JvmStatic fun setUpFullHeight(dialog: Dialog) = dialog.hideSystemUi()
        @JvmStatic fun setupDialog(dialog: Dialog) = dialog.hideSystemUi()
        @JvmStatic fun prepareDialog(dialog: Dialog) = dialog.hideSystemUi()
        @JvmStatic fun isOldDataServiceRunning(context: Context): Boolean = context.isOldDataServiceRunning()
        @JvmStatic fun setLightStatusBar(window: Window, isLight: Boolean) = window.setLightStatusBar(isLight)
        /**
         * showToastOnUi shows a Snackbar while showMessageOnUi shows a Toast; the aliases further
         * down keep the same split by parameter list.
         */
        @JvmStatic fun showToastOnUi(activity: Activity, message: String, isLong: Boolean) = activity.showToastOnUi(message, isLong)
        @JvmStatic fun showMessageOnUi(activity: Activity, message: String?) = activity.showMessageOnUi(message)
        @JvmStatic fun startActivityWithExtras(activity: Activity, clazz: Class<*>, vararg extras: Pair<String, Any?>) =
            activity.startActivityWithExtras(clazz, *extras)
        /**
         * visible, show, beVisible, adjustBackIcon and isVisible each call setVisible and return
         * Unit.
         */
        @JvmStatic fun visible(view: View) = view.setVisible()
        @JvmStatic fun show(view: View) = view.setVisible()
        @JvmStatic fun beVisible(view: View) = view.setVisible()
        @JvmStatic fun adjustBackIcon(view: View) = view.setVisible()
        @JvmStatic fun isVisible(view: View) = view.setVisible()
        /**
         * showIf is the only alias here that can hide as well as show, and it hides with GONE.
         */
        @JvmStatic fun showIf(view: View, isVisible: Boolean) = view.setVisibleOrGone(isVisible)
        /**
         * gone, hide and hideView call setGone, so they too change only a VISIBLE view.
         */
        @JvmStatic fun gone(view: View) = view.setGone()
        @JvmStatic fun hide(view: View) = view.setGone()
        @JvmStatic fun hideView(view: View) = view.setGone()
        @JvmStatic fun beInvisible(view: View) = view.setInvisible()
        @JvmStatic fun isAlive(activity: Activity?): Boolean = isActivityAlive(activity)
        @JvmStatic fun isActivityValid(activity: Activity?): Boolean = isActivityAlive(activity)
        @JvmStatic fun isFragmentValid(fragment: Fragment?): Boolean = isFragmentAlive(fragment)
        /**
         * The showToast overload with a Boolean shows a Snackbar; the two-argument overload with a
         * nullable message shows a Toast.
         */
        @JvmStatic fun showToast(activity: Activity, message: String, isLong: Boolean) = activity.showToastOnUi(message, isLong)
        @JvmStatic fun showMessage(activity: Activity, message: String, isLong: Boolean) = activity.showToastOnUi(message, isLong)
        @JvmStatic fun showToast(activity: Activity, message: String?) = activity.showMessageOnUi(message)
        /**
         * getFilePath is getRealPath under another name, path-segment fallback included.
         */
        @JvmStatic fun getFilePath(context: Context, uri: Uri): String? = getRealPath(context, uri)
        @JvmStatic fun log(message: String) = logInfoDefault(message)
        @JvmStatic fun hideKeyboard(view: View, activity: Activity) = KeyboardUtils.hideKeyboard(view, activity)
        @JvmStatic fun hideSoftInput(view: View, activity: Activity) = KeyboardUtils.hideKeyboard(view, activity)
        @JvmStatic fun <T> requireNonNull(value: T?, message: String): T = KeyboardUtils.checkNotNull(value, message)

        @JvmName("isOldDataServiceRunningExt")
        fun Context.isOldDataServiceRunning(): Boolean {
            // Compares fully qualified class names against each entry from getRunningServices. The
            // limit of Int.MAX_VALUE keeps the list from being cut short, and the first match
            // returns true.
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (OldDataService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * Collections.singletonList gives a fixed one-element list, so add or remove on it throws
         * UnsupportedOperationException.
         */
        fun <T: Any> singletonListOf(element: T): List<T> =
            Collections.singletonList(element)

        @JvmStatic
        fun logDebug(message: String, tag: String) {
        }

        @JvmStatic
        fun logDebugDefault(message: String) {
            logDebug(message, "TAG")
        }

        /**
         * Picks a built-in serializer for standard collection, map, tuple and array classes.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerFor(
            kClass: KClass<*>,
            serializers: ArrayList<z7.b_2>,
            elementClassProvider: () -> Any?
        ): z7.b_2? =
            when {
                // Each branch takes the serializers by position: one-element shapes read index 0,
                // map, entry and pair shapes read 0 and 1, and Triple reads 0 to 2, so the list
                // must hold at least that many. The trailing Int separates branches that share a
                // constructor; for example, HashSet passes 1 and LinkedHashSet passes 2.
                kClass == Collection::class
                        || kClass == List::class
                        || kClass == MutableList::class
                        || kClass == ArrayList::class ->
                    D7.c_2(serializers[0], 0)

                kClass == HashSet::class ->
                    D7.c_2(serializers[0], 1)

                kClass == Set::class
                        || kClass == MutableSet::class
                        || kClass == LinkedHashSet::class ->
                    D7.c_2(serializers[0], 2)

                kClass == HashMap::class ->
                    D7.J_2(serializers[0], serializers[1], 0)

                kClass == Map::class
                        || kClass == MutableMap::class
                        || kClass == LinkedHashMap::class ->
                    D7.J_2(serializers[0], serializers[1], 1)

                kClass == Map.Entry::class ->
                    D7.X_2(serializers[0], serializers[1], 0)

                kClass == Pair::class ->
                    D7.X_2(serializers[0], serializers[1], 1)

                kClass == Triple::class ->
                    D7.x0_2(serializers[0], serializers[1], serializers[2])

                // Arrays take their element class from elementClassProvider, which is called only
                // in this branch; its result is cast to KClass<Any>, so it must return a KClass.
                kClass.java.isArray ->
                    D7.o0_2(elementClassProvider() as KClass<Any>, serializers[0])

                else -> null
            } ?: run {
                // Only the else branch yields null, so this fallback runs just for classes that no
                // branch names; it hands the class and all element serializers to D7.g0_2.d.
                serializers.toTypedArray().let { array ->
                    D7.g0_2.d(kClass, *array)
                }
            }

        @JvmStatic
        fun logInfo(message: String, tag: String) {
        }

        @JvmStatic
        fun logInfoDefault(message: String) {
            logInfo(message, "TAG")
        }

        @JvmStatic
        fun logError(message: String?, tag: String, e: Throwable?) {
        }


        /**
         * Passes no cancellation signal, so the query cannot be cancelled through this call.
         */
        @JvmStatic
        fun queryCursor(
            db: androidx.sqlite.db.SupportSQLiteDatabase,
            query: androidx.sqlite.db.SupportSQLiteQuery
        ): Cursor =
            db.query(query, null)

        /**
         * Looks the type up through y5.d_2.p0 with true as the last argument. On null, the class
         * is derived from the type and passed to D7.g0_2.h, and if h returns normally, a
         * NullPointerException ends the call.
         */
        fun serializerOrThrow(
            module: y5.d_2,
            type: KType
        ): z7.b_2 =
            y5.d_2.p0(module, type, true) ?: run {
                val kClass = D7.g0_2.g(type)
                D7.g0_2.h(kClass)
                throw NullPointerException()
            }

        fun typeArgumentSerializers(
            module: y5.d_2,
            typeArguments: List<KType>,
            isTopLevel: Boolean,
        ): ArrayList<z7.b_2>? {
            // With isTopLevel false, a missing serializer makes the whole result null at the first
            // gap; with true, every argument goes through serializerOrThrow, so a gap throws
            // instead.
            return if (!isTopLevel) {
                // The result keeps the order of typeArguments, which the index-based branches of
                // serializerFor depend on.
                val serializers = ArrayList<z7.b_2>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer =
                        y5.d_2.p0(module, type, false) ?: return null
                    serializers.add(serializer)
                }
                serializers
            } else {
                val serializers = ArrayList<z7.b_2>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer = serializerOrThrow(module, type)
                    serializers.add(serializer)
                }
                serializers
            }
        }

        @JvmName("setLightStatusBarExt")
        fun Window.setLightStatusBar(isLight: Boolean) {
            // Both branches change only layout: true keeps content inside the system bars, false
            // lets it extend behind them. API 30 and later do this through
            // setDecorFitsSystemWindows.
            if (Build.VERSION.SDK_INT >= 30) {
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this, isLight)
            } else {
                val decorView = decorView
                // This is a read-modify-write, so flags other than the three layout flags survive:
                // true clears LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN, and
                // false sets them.
                var systemUiVisibility = decorView.systemUiVisibility
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                systemUiVisibility = if (isLight) {
                    systemUiVisibility and layoutFlags.inv()
                } else {
                    systemUiVisibility or layoutFlags
                }
                decorView.systemUiVisibility = systemUiVisibility
            }
        }


    /**
     * Blends `firstColor` and `secondColor` by `ratio`, a value between `0.0f` and `1.0f`.
     * The color channels are mixed in linear space, the alpha channel directly.
     */

    fun blendArgb(ratio: Float, firstColor: Int, secondColor: Int): Int {
        // Equal colors, and ratios at or beyond the ends of 0..1, return an input unchanged, so a
        // ratio of 1.5 gives secondColor with no extrapolation.
        if (firstColor == secondColor) {
            return firstColor
        }

        if (ratio <= 0f) {
            return firstColor
        }

        if (ratio >= 1f) {
            return secondColor
        }

        // Channels are unpacked from 0xAARRGGBB and scaled to 0..1; shr keeps the sign, but the
        // 0xff mask drops the extended bits, so an alpha above 0x7F still reads correctly.
        val r1 = ((firstColor shr 16) and 0xff) / 255.0f
        val g1 = ((firstColor shr 8) and 0xff) / 255.0f
        val b1 = ((firstColor shr 0) and 0xff) / 255.0f
        val a1 = ((firstColor shr 24) and 0xff) / 255.0f
        val r2 = ((secondColor shr 16) and 0xff) / 255.0f
        val g2 = ((secondColor shr 8) and 0xff) / 255.0f
        val b2 = ((secondColor shr 0) and 0xff) / 255.0f
        val a2 = ((secondColor shr 24) and 0xff) / 255.0f

        // Only the RGB channels go through the sRGB curve; alpha is mixed directly.
        val linearR1 = srgbToLinear(r1)
        val linearG1 = srgbToLinear(g1)
        val linearB1 = srgbToLinear(b1)
        val linearR2 = srgbToLinear(r2)
        val linearG2 = srgbToLinear(g2)
        val linearB2 = srgbToLinear(b2)

        val a = a1 + (a2 - a1) * ratio
        val r = linearR1 + (linearR2 - linearR1) * ratio
        val g = linearG1 + (linearG2 - linearG1) * ratio
        val b = linearB1 + (linearB2 - linearB1) * ratio

        // Worked case: black 0xFF000000 and white 0xFFFFFFFF at 0.5 mix to linear 0.5, which
        // linearToSrgb maps to about 0.7354. Times 255 that rounds to 188, so the result is
        // 0xFFBCBCBC rather than the 0xFF808080 a plain sRGB average gives. Alpha 255 shifted left
        // by 24 lands in the sign bit, as it does in any opaque ARGB Int.
        return (
                Math.round(a * 255.0f) shl 24
                        ) or (
                Math.round(linearToSrgb(r) * 255.0f) shl 16
                        ) or (
                Math.round(linearToSrgb(g) * 255.0f) shl 8
                        ) or (
                Math.round(linearToSrgb(b) * 255.0f)
                        )
    }

    /**
     * This is standard sRGB decoding, with a linear segment up to 0.04045 and the 2.4 power curve
     * above it; for example, 0.5 decodes to about 0.214.
     */
    fun srgbToLinear(component: Float): Float {
        return if (component <= 0.04045f) component / 12.92f else
            ((component + 0.055f) / 1.055f).pow(2.4f)
    }

    /**
     * This is the inverse of srgbToLinear, so 0.214 encodes back to about 0.5, up to float
     * rounding.
     */
    fun linearToSrgb(component: Float): Float {
        return if (component <= 0.0031308f) component * 12.92f else
            (component.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
    }

        @JvmName("showToastOnUiExt")
        fun Activity.showToastOnUi(message: String, isLong: Boolean) {
            // The content view is looked up on the calling thread; the Snackbar is then built and
            // shown inside runOnUiThread.
            val view = window.decorView.findViewById<View>(android.R.id.content)
            runOnUiThread {
                Snackbar.make(
                    view,
                    message,
                    if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        @JvmName("showMessageOnUiExt")
        fun Activity.showMessageOnUi(message: String?) {
            runOnUiThread {
                // Always uses LENGTH_LONG; runOnUiThread runs the block at once when already on
                // the UI thread and posts it otherwise.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun getOrCreateFile(path: String, newFileName: String): File {
            val folder = File(path)

            // A regular file at the folder path is deleted first so that mkdirs can create a
            // directory there. Only the folder is created; the returned File names a file that
            // need not exist yet.
            if (folder.isFile) {
                folder.delete()
            }

            if (!folder.exists()) {
                folder.mkdirs()
            }

            return File(folder, newFileName)
        }

        @JvmStatic
        fun getOrCreateTempFile(path: String, newFileName: String): File {
            val folder = File(path)

            if (folder.isFile) {
                folder.delete()
            }

            if (!folder.exists()) {
                folder.mkdirs()
            }

            // Handles the folder the same way as getOrCreateFile, then appends ".temp":
            // ("/data/x", "a.mp4") gives "/data/x/a.mp4.temp".
            return File(folder, "${newFileName}.temp")
        }

        fun clearArrayElement(index: Int, array: Array<Any?>) {
            // Indexes at or past the end are ignored; a negative index still reaches the array and
            // throws ArrayIndexOutOfBoundsException.
            if (index < array.size) {
                array[index] = null
            }
        }

        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // Order matters. A transform, when given, handles every element. Otherwise, null and
            // CharSequence go through append(CharSequence), where null appends "null"; a Char is
            // appended as a character; anything else uses toString.
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        fun nullableSerializer(serializer: z7.b_2): D7.J_2 {
            // Builds a D7.J_2 with D7.v0_2.a first and flag 1, the same constructor and flag that
            // the Map branch of serializerFor uses.
            return D7.J_2(D7.v0_2.a, serializer, 1)
        }

        @JvmName("startActivityWithExtrasExt")
        fun Activity.startActivityWithExtras(clazz: Class<*>, vararg extras: Pair<String, Any?>) {
            // Scans every running task for one whose top activity is the target class; a match
            // adds FLAG_ACTIVITY_REORDER_TO_FRONT so that the existing instance is brought
            // forward.
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var isRunning = false

            val runningTasks = manager.getRunningTasks(Int.MAX_VALUE)
            if (runningTasks.isNotEmpty()) {
                for (task in runningTasks) {
                    val activity = task.topActivity
                    if (activity?.className == clazz.name) {
                        isRunning = true
                        break
                    }
                }
            }

            val intent = Intent(this, clazz)
            for (extra in extras) {
                val key = extra.first
                val value = extra.second

                // Boolean, String, Int, Long, Float, Double, Char, Byte and Short values are
                // written under their own key, with the matching putExtra overload.
                when (value) {
                    is Boolean -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Byte -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    else -> intent.putExtra("", "")
                }
            }

            if (isRunning) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }

            // The caller finishes right after starting the target, whether or not the target was
            // already running.
            startActivity(intent)
            finish()
        }

        /**
         * Stored integers map one to one, 0 to EXPONENTIAL and 1 to LINEAR; any other value throws
         * rather than picking a default.
         */
        fun toBackoffPolicy(value: Int): BackoffPolicy = when (value) {
            0 -> BackoffPolicy.EXPONENTIAL
            1 -> BackoffPolicy.LINEAR
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }

        fun toNetworkType(value: Int): NetworkType = when (value) {
            0 -> NetworkType.NOT_REQUIRED
            1 -> NetworkType.CONNECTED
            2 -> NetworkType.UNMETERED
            3 -> NetworkType.NOT_ROAMING
            4 -> NetworkType.METERED
            // 5 maps to TEMPORARILY_UNMETERED only on API 30 (R) and later; on older devices the
            // same stored value throws like an unknown one.
            5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) NetworkType.TEMPORARILY_UNMETERED else throw IllegalArgumentException(
                "Could not convert $value to NetworkType"
            )

            else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
        }

        /**
         * Shifts stored values up by one, so 0 gives 1 and 1 gives 2; other values throw.
         */
        fun toOutOfQuotaPolicy(value: Int) = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }

        /**
         * Each stored value from 0 to 5 becomes that value plus one, so 3 gives 4; anything
         * outside that range throws.
         */
        fun toWorkState(value: Int) = when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }

        /**
         * Shifts the other way, since the when tests value - 1: 1 gives 0 and 6 gives 5, while 0
         * and 7 both throw.
         */
        fun toResultType(value: Int): Int = when (value - 1) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw IllegalArgumentException(
                "Could not convert $value to int"
            )
        }

        /**
         * Resolves the content providers that answer the LOAD_EMOJI_FONT action and takes the
         * first one from a system app. If there is no such provider, or the package lookup fails,
         * it returns null.
         */
        fun createFontConfig(context: Context): v0.s_2? {
            val packageManager = context.packageManager
            com.bumptech.glide.d_2.k(packageManager, "Package manager required to locate emoji font provider")
            val fontProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")

            // Only a provider from a system app is accepted
            var fontProviderInfo: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(fontProviderIntent, 0)) {
                val providerInfo = resolveInfo.providerInfo ?: continue
                val applicationInfo = providerInfo.applicationInfo
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    fontProviderInfo = providerInfo
                    break
                }
            }

            val fontRequest: androidx.core.provider.FontRequest? = if (fontProviderInfo != null) {
                try {
                    val providerAuthority = fontProviderInfo.authority
                    val providerPackage = fontProviderInfo.packageName
                    @Suppress("DEPRECATION")
                    val signatures = packageManager.getPackageInfo(providerPackage, PackageManager.GET_SIGNATURES).signatures!!
                    val signatureBytes = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        signatureBytes.add(signature.toByteArray())
                    }
                    androidx.core.provider.FontRequest(
                        providerAuthority,
                        providerPackage,
                        "emojicompat-emoji-font",
                        Collections.singletonList<List<ByteArray>>(signatureBytes)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package lookup failure is logged through Log.wtf and yields null rather
                    // than an exception.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }

            return if (fontRequest != null) v0.s_2(v0.r_2(context, fontRequest)) else null
        }

        fun buildGlideRegistry(
            glide: com.bumptech.glide.Glide,
            glideModules: ArrayList<*>,
            // GlideBuilder.EnableImageDecoderForBitmaps, an experiment that only Glide itself can read
            imageDecoderForBitmaps: Boolean,
        ): com.bumptech.glide.Registry {
            // The pools come from the Glide instance, so every decoder and encoder built here
            // shares the same bitmap and array pools.
            val bitmapPool = glide.bitmapPool
            val glideContext = glide.context
            val applicationContext: Context = glideContext.applicationContext
            val registry = com.bumptech.glide.Registry()

            val defaultImageHeaderParser = com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser()
            registry.register(defaultImageHeaderParser)

            val sdkInt = Build.VERSION.SDK_INT
            // The EXIF header parser is added only on API 27 and later, after the default parser.
            if (sdkInt >= 27) {
                val exifImageHeaderParser = com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser()
                registry.register(exifImageHeaderParser)
            }

            val resources = applicationContext.resources
            val imageHeaderParsers = registry.imageHeaderParsers
            val arrayPool = glide.arrayPool
            val byteBufferGifDecoder = com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder(applicationContext, imageHeaderParsers, bitmapPool, arrayPool)
            val parcelFileDescriptorVideoDecoder = com.bumptech.glide.load.resource.bitmap.VideoDecoder.parcel(bitmapPool)
            val downsampler = com.bumptech.glide.load.resource.bitmap.Downsampler(registry.imageHeaderParsers, resources.displayMetrics, bitmapPool, arrayPool)

            val byteBufferBitmapDecoder: com.bumptech.glide.load.ResourceDecoder<ByteBuffer, Bitmap>
            val streamBitmapDecoder: com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap>
            // The ImageDecoder-based bitmap decoders need both API 28 or later and the flag;
            // otherwise the Downsampler-based pair is used. Both branches assign the two vals,
            // which the BitmapDrawable decoders below also wrap.
            if (sdkInt >= 28 && imageDecoderForBitmaps) {
                streamBitmapDecoder = com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder()
                byteBufferBitmapDecoder = com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder()
            } else {
                byteBufferBitmapDecoder = com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder(downsampler)
                streamBitmapDecoder = com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder(downsampler, arrayPool)
            }

            // On API 28 and later, animated decoders are appended to "Animation" ahead of the GIF
            // decoders, so for the same input they are tried first.
            if (sdkInt >= 28) {
                registry.append(
                    "Animation", InputStream::class.java, Drawable::class.java,
                    com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder.streamDecoder(imageHeaderParsers, arrayPool)
                )
                registry.append(
                    "Animation", ByteBuffer::class.java, Drawable::class.java,
                    com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder.byteBufferDecoder(imageHeaderParsers, arrayPool)
                )
            }

            val resourceDrawableDecoder = com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder(applicationContext)
            val bitmapEncoder = com.bumptech.glide.load.resource.bitmap.BitmapEncoder(arrayPool)
            val bitmapBytesTranscoder = com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder()
            val gifDrawableBytesTranscoder = com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder()
            val contentResolver = applicationContext.contentResolver

            registry.append(ByteBuffer::class.java, com.bumptech.glide.load.model.ByteBufferEncoder())
            registry.append(InputStream::class.java, com.bumptech.glide.load.model.StreamEncoder(arrayPool))
            registry.append("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferBitmapDecoder)
            registry.append("Bitmap", InputStream::class.java, Bitmap::class.java, streamBitmapDecoder)

            val fingerprint = Build.FINGERPRINT
            // When Build.FINGERPRINT equals "robolectric", the ParcelFileDescriptor Downsampler
            // decoder and the matching rewinder further down are both left out.
            if ("robolectric" != fingerprint) {
                registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder(downsampler))
            }

            registry.append("Bitmap", AssetFileDescriptor::class.java, Bitmap::class.java, com.bumptech.glide.load.resource.bitmap.VideoDecoder.asset(bitmapPool))
            // In the "Bitmap" bucket, ParcelFileDescriptor input is tried first with the
            // Downsampler decoder, when it is registered, and then with the video frame decoder.
            registry.append("Bitmap", ParcelFileDescriptor::class.java, Bitmap::class.java, parcelFileDescriptorVideoDecoder)

            registry.append(Bitmap::class.java, Bitmap::class.java, com.bumptech.glide.load.model.UnitModelLoader.Factory.getInstance())
            registry.append("Bitmap", Bitmap::class.java, Bitmap::class.java, com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder())
            registry.append(Bitmap::class.java, bitmapEncoder)

            registry.append(
                "BitmapDrawable", ByteBuffer::class.java, BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, byteBufferBitmapDecoder)
            )
            registry.append(
                "BitmapDrawable", InputStream::class.java, BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, streamBitmapDecoder)
            )
            registry.append(
                "BitmapDrawable", ParcelFileDescriptor::class.java, BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, parcelFileDescriptorVideoDecoder)
            )
            registry.append(BitmapDrawable::class.java, com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder(bitmapPool, bitmapEncoder))

            registry.append(
                "Animation", InputStream::class.java, com.bumptech.glide.load.resource.gif.GifDrawable::class.java,
                com.bumptech.glide.load.resource.gif.StreamGifDecoder(imageHeaderParsers, byteBufferGifDecoder, arrayPool)
            )
            registry.append("Animation", ByteBuffer::class.java, com.bumptech.glide.load.resource.gif.GifDrawable::class.java, byteBufferGifDecoder)
            registry.append(com.bumptech.glide.load.resource.gif.GifDrawable::class.java, com.bumptech.glide.load.resource.gif.GifDrawableEncoder())

            registry.append(com.bumptech.glide.gifdecoder.GifDecoder::class.java, com.bumptech.glide.gifdecoder.GifDecoder::class.java, com.bumptech.glide.load.model.UnitModelLoader.Factory.getInstance())
            registry.append("Bitmap", com.bumptech.glide.gifdecoder.GifDecoder::class.java, Bitmap::class.java, com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder(bitmapPool))

            registry.append("legacy_append", Uri::class.java, Drawable::class.java, resourceDrawableDecoder)
            registry.append(
                "legacy_append", Uri::class.java, Bitmap::class.java,
                com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder(resourceDrawableDecoder, bitmapPool)
            )

            registry.register(com.bumptech.glide.load.resource.bytes.ByteBufferRewinder.Factory())
            registry.append(File::class.java, ByteBuffer::class.java, com.bumptech.glide.load.model.ByteBufferFileLoader.Factory())
            registry.append(File::class.java, InputStream::class.java, com.bumptech.glide.load.model.FileLoader.StreamFactory())
            registry.append("legacy_append", File::class.java, File::class.java, com.bumptech.glide.load.resource.file.FileDecoder())
            registry.append(File::class.java, ParcelFileDescriptor::class.java, com.bumptech.glide.load.model.FileLoader.FileDescriptorFactory())
            registry.append(File::class.java, File::class.java, com.bumptech.glide.load.model.UnitModelLoader.Factory.getInstance())

            registry.register(com.bumptech.glide.load.data.InputStreamRewinder.Factory(arrayPool))

            if ("robolectric" != fingerprint) {
                registry.register(com.bumptech.glide.load.data.ParcelFileDescriptorRewinder.Factory())
            }

            val resourceStreamFactory = com.bumptech.glide.load.model.DirectResourceLoader.inputStreamFactory(applicationContext)
            val resourceAssetFileDescriptorFactory = com.bumptech.glide.load.model.DirectResourceLoader.assetFileDescriptorFactory(applicationContext)
            val resourceDrawableFactory = com.bumptech.glide.load.model.DirectResourceLoader.drawableFactory(applicationContext)
            val intClass = Int::class.javaPrimitiveType!!

            // Resource ids are registered for both the primitive int class and Integer, since a
            // model may arrive as either. The DirectResourceLoader factories are appended before
            // the ResourceLoader ones, so they are tried first for the same pair.
            registry.append(intClass, InputStream::class.java, resourceStreamFactory)
            registry.append(Int::class.javaObjectType, InputStream::class.java, resourceStreamFactory)
            registry.append(intClass, AssetFileDescriptor::class.java, resourceAssetFileDescriptorFactory)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceAssetFileDescriptorFactory)
            registry.append(intClass, Drawable::class.java, resourceDrawableFactory)
            registry.append(Int::class.javaObjectType, Drawable::class.java, resourceDrawableFactory)
            registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.ResourceUriLoader.newStreamFactory(applicationContext))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, com.bumptech.glide.load.model.ResourceUriLoader.newAssetFileDescriptorFactory(applicationContext))

            val resourceUriFactory = com.bumptech.glide.load.model.ResourceLoader.UriFactory(resources)
            val resourceFileDescriptorFactory = com.bumptech.glide.load.model.ResourceLoader.AssetFileDescriptorFactory(resources)
            val resourceInputStreamFactory = com.bumptech.glide.load.model.ResourceLoader.StreamFactory(resources)
            registry.append(Int::class.javaObjectType, Uri::class.java, resourceUriFactory)
            registry.append(intClass, Uri::class.java, resourceUriFactory)
            registry.append(Int::class.javaObjectType, AssetFileDescriptor::class.java, resourceFileDescriptorFactory)
            registry.append(intClass, AssetFileDescriptor::class.java, resourceFileDescriptorFactory)
            registry.append(Int::class.javaObjectType, InputStream::class.java, resourceInputStreamFactory)
            registry.append(intClass, InputStream::class.java, resourceInputStreamFactory)

            registry.append(String::class.java, InputStream::class.java, com.bumptech.glide.load.model.DataUrlLoader.StreamFactory())
            registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.DataUrlLoader.StreamFactory())
            registry.append(String::class.java, InputStream::class.java, com.bumptech.glide.load.model.StringLoader.StreamFactory())
            registry.append(String::class.java, ParcelFileDescriptor::class.java, com.bumptech.glide.load.model.StringLoader.FileDescriptorFactory())
            registry.append(String::class.java, AssetFileDescriptor::class.java, com.bumptech.glide.load.model.StringLoader.AssetFileDescriptorFactory())
            registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.AssetUriLoader.StreamFactory(applicationContext.assets))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, com.bumptech.glide.load.model.AssetUriLoader.FileDescriptorFactory(applicationContext.assets))
            registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader.Factory(applicationContext))
            registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader.Factory(applicationContext))
            // The QMediaStoreUriLoader entries exist only on API 29 and later, and they sit after
            // the thumbnail loaders but before the generic UriLoader entries.
            if (sdkInt >= 29) {
                registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.InputStreamFactory(applicationContext))
                registry.append(
                    Uri::class.java, ParcelFileDescriptor::class.java,
                    com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.FileDescriptorFactory(applicationContext)
                )
            }

            registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.UriLoader.StreamFactory(contentResolver))
            registry.append(Uri::class.java, ParcelFileDescriptor::class.java, com.bumptech.glide.load.model.UriLoader.FileDescriptorFactory(contentResolver))
            registry.append(Uri::class.java, AssetFileDescriptor::class.java, com.bumptech.glide.load.model.UriLoader.AssetFileDescriptorFactory(contentResolver))
            registry.append(Uri::class.java, InputStream::class.java, com.bumptech.glide.load.model.UrlUriLoader.StreamFactory())
            registry.append(URL::class.java, InputStream::class.java, com.bumptech.glide.load.model.stream.UrlLoader.StreamFactory())

            val uriFileLoaderFactory = com.bumptech.glide.load.model.MediaStoreFileLoader.Factory(applicationContext)
            registry.append(Uri::class.java, File::class.java, uriFileLoaderFactory)
            registry.append(com.bumptech.glide.load.model.GlideUrl::class.java, InputStream::class.java, com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Factory())

            val byteArrayClass = ByteArray::class.java
            registry.append(byteArrayClass, ByteBuffer::class.java, com.bumptech.glide.load.model.ByteArrayLoader.ByteBufferFactory())
            registry.append(byteArrayClass, InputStream::class.java, com.bumptech.glide.load.model.ByteArrayLoader.StreamFactory())
            registry.append(Uri::class.java, Uri::class.java, com.bumptech.glide.load.model.UnitModelLoader.Factory.getInstance())
            registry.append(Drawable::class.java, Drawable::class.java, com.bumptech.glide.load.model.UnitModelLoader.Factory.getInstance())
            registry.append("legacy_append", Drawable::class.java, Drawable::class.java, com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder())

            registry.register(Bitmap::class.java, BitmapDrawable::class.java, com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder(resources))
            registry.register(Bitmap::class.java, byteArrayClass, bitmapBytesTranscoder)
            registry.register(
                Drawable::class.java, byteArrayClass,
                com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, gifDrawableBytesTranscoder)
            )
            registry.register(com.bumptech.glide.load.resource.gif.GifDrawable::class.java, byteArrayClass, gifDrawableBytesTranscoder)

            // Video frames decoded from ByteBuffer input go into the "legacy_append" bucket, both
            // as a Bitmap and wrapped as a BitmapDrawable.
            val byteBufferVideoDecoder = com.bumptech.glide.load.resource.bitmap.VideoDecoder.byteBuffer(bitmapPool)
            registry.append("legacy_append", ByteBuffer::class.java, Bitmap::class.java, byteBufferVideoDecoder)
            registry.append(
                "legacy_append", ByteBuffer::class.java, BitmapDrawable::class.java,
                com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, byteBufferVideoDecoder)
            )

            val iterator = glideModules.iterator()
            // Any element in glideModules aborts the build with an IllegalStateException naming
            // the first element's class, so the registry is returned only for an empty list.
            if (iterator.hasNext()) {
                throw IllegalStateException("Attempting to register a Glide v3 module: " + iterator.next()?.javaClass?.name)
            }

            return registry
        }

        /**
         * dropFtsSyncTriggers fills the list this returns and then passes it through
         * buildImmutableList before iterating.
         */
        fun newListBuilder(): X6.c_2 {
            return X6.c_2(10)
        }

        fun dropFtsSyncTriggers(
            db: androidx.sqlite.db.SupportSQLiteDatabase
        ) {
            // The names are collected and the cursor is closed by use before any DROP runs, so no
            // statement changes sqlite_master while it is being read.
            val triggerNames = newListBuilder()
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    triggerNames.add(cursor.getString(0))
                }
            }
            for (triggerName in buildImmutableList(triggerNames)) {
                val name = triggerName as String
                // The prefix test is case-sensitive, and DROP TRIGGER IF EXISTS lets a trigger
                // that is already gone pass without error.
                if (name.startsWith("room_fts_content_sync_", false)) {
                    db.execSQL("DROP TRIGGER IF EXISTS $name")
                }
            }
        }

        fun encodeNullableValue(encoder: C7.d_2, serializer: z7.b_2, value: Any?) {
            // When descriptor.b() is true, the serializer gets the value directly, null included;
            // otherwise a null goes to encoder.s(), and only non-null values reach the serializer.
            if (serializer.descriptor.b()) {
                encoder.D(serializer, value)
                return
            }
            if (value == null) {
                encoder.s()
            } else {
                encoder.D(serializer, value)
            }
        }

        /**
         * Wraps only when descriptor.b() is false, so a serializer passed in with b() true comes
         * back unchanged instead of being wrapped again.
         */
        fun makeNullable(serializer: z7.b_2): z7.b_2 =
            if (!serializer.descriptor.b()) D7.c0_2(serializer) else serializer

        fun Bundle.getParcelableResult(key: String): Any? {
            // The typed getParcelable is used from API 34 on; older releases use the untyped call,
            // where as? turns a missing key or another Parcelable type into null.
            return if (Build.VERSION.SDK_INT >= 34) {
                getParcelable(key, ActivityResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<android.os.Parcelable>(key) as? ActivityResult
            }
        }

        fun writeStatusLine(
            sink: U7.a_2,
            statusLine: K7.j,
        ) {
            requireNotNull(statusLine) { "Protocol version" }
            // The output is statusLine.b, then '/', c, '.' and d: for "HTTP", 1 and 1 the sink
            // receives "HTTP/1.1", and sink.c gets 8, the length of that text when both numbers
            // have one digit.
            val protocol = statusLine.b
            sink.c(protocol.length + 4)
            sink.b(protocol)
            sink.a('/')
            sink.b(statusLine.c.toString())
            sink.a('.')
            sink.b(statusLine.d.toString())
        }

        fun buildImmutableList(builder: List<*>): X6.c_2 {
            // The argument must really be an X6.c_2, or the cast throws ClassCastException. After
            // f() runs and d is set, an empty one (c <= 0) is swapped for the shared X6.c_2.f
            // instance, while a non-empty one is returned itself.
            val listBuilder = builder as X6.c_2
            listBuilder.f()
            listBuilder.d = true
            return if (listBuilder.c <= 0) X6.c_2.f else listBuilder
        }

        fun deserializeUriList(bytes: ByteArray?): MutableSet<androidx.work.Constraints.ContentUriTrigger> {
            val uriList = mutableSetOf<androidx.work.Constraints.ContentUriTrigger>()
            // Null input gives an empty set.
            if (bytes == null) return uriList

            val inputStream = ByteArrayInputStream(bytes)
            var objectInputStream: ObjectInputStream? = null
            try {
                // The expected layout is an Int count, then a UTF string and a Boolean for each
                // entry. ObjectInputStream reads a stream header first, so the bytes must come
                // from an ObjectOutputStream; a count of 0 gives an empty set.
                objectInputStream = ObjectInputStream(inputStream)
                val uriCount = objectInputStream.readInt()
                for (i in 0 until uriCount) {
                    val uriString = objectInputStream.readUTF()
                    val uri = Uri.parse(uriString)
                    val shouldAppendSelect = objectInputStream.readBoolean()
                    uriList.add(androidx.work.Constraints.ContentUriTrigger(uri, shouldAppendSelect))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Each close has its own try, so a failure closing the object stream still lets
                // the byte stream close.
                try {
                    objectInputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return uriList
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // The valid range is 0 until size: with size 3, index 2 passes and 3 throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        fun checkPositionIndex(index: Int, size: Int) {
            // Allows index == size, the insertion point after the last element: with size 3, index
            // 3 passes and 4 throws.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (-1, 5, 3) throws IndexOutOfBoundsException,
            // while (4, 2, 10) passes the first check and throws IllegalArgumentException. An
            // empty range such as (3, 3, 3) passes both.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        fun convertDoubleDuration(
            duration: Double,
            sourceUnit: kotlin.time.DurationUnit,
            targetUnit: kotlin.time.DurationUnit,
        ): Double {

            // TimeUnit.convert truncates, so ratio is the whole number of target units in one
            // source unit, and 0 when the target is coarser. Seconds to milliseconds gives 1000,
            // so 1.5 becomes 1500.0.
            val ratio = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
            return  if (ratio > 0) {
                duration * ratio
            } else {
                // For a coarser target the inverse factor is used: 1500.0 milliseconds to seconds
                // divides by 1000 and gives 1.5, avoiding the truncation that a ratio of 0 would
                // cause.
                duration / (sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit()).toDouble())
            }
        }


    /**
     * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE, so
     * 1999 milliseconds give 1 second.
     */
    fun convertLongDuration(
        duration: Long,
        sourceUnit: kotlin.time.DurationUnit,
        targetUnit: kotlin.time.DurationUnit
    ): Long =
        targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())

        fun copyStream(inputStream: InputStream, outputStream: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            // Copies until read returns -1; a zero-byte read writes nothing and loops again.
            // Neither stream is closed here, so the caller keeps ownership of both. A 10000-byte
            // input with bufferSize 4096 is read as 4096, 4096 and 1808 bytes, and the method
            // returns 10000.
            var bytes = inputStream.read(buffer)
            var totalBytes = 0L
            while (bytes >= 0) {
                outputStream.write(buffer, 0, bytes)
                totalBytes += bytes
                bytes = inputStream.read(buffer)
            }
            return totalBytes
        }
    }

    abstract fun getVideoPlaceholder(
        target: w_2,
        first: Float,
        second: Float
    )
}
