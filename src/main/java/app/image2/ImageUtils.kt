/*
 * Shared image-loading helpers with two fixed defaults and no other state: quiet closing, mapping
 * a dimension and scale to a pixel bound, guessing a MIME type from a URL, keeping one
 * ViewAttachListener per ImageView, and detecting asset URIs.
 */
package app.image2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.cache.LibraryException
import app.image.PixelDimension as FixedSize
import app.image.ImageScale
import app.imageload.ViewAttachListener
import app.image.Dimension as PrefsUtils
import com.callanix.lock.app.hider.R
import okhttp3.Headers
import java.io.Closeable

object ImageUtils{

    /**
     * HARDWARE bitmaps need API 26 (O), so older devices use ARGB_8888.
     */
    val DEFAULT_BITMAP_CONFIG = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    val DEFAULT_HEADERS: Headers = Headers.Builder().build()

    /**
     * Checked exceptions from close are dropped, but runtime exceptions are rethrown.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {
        }
    }

    /**
     * A PixelDimension returns its own size whatever the scale. Otherwise FIT gives Int.MAX_VALUE,
     * FILL gives Int.MIN_VALUE, and any other scale throws LibraryException.
     */
    fun getDimension(fixedSize: PrefsUtils, scale: ImageScale): Int {
        if (fixedSize is FixedSize) {
            return fixedSize.size
        }
        when (scale) {
            ImageScale.FIT -> return Int.MAX_VALUE
            ImageScale.FILL -> return Int.MIN_VALUE
            else -> throw  LibraryException()
        }
    }

    fun getMimeType(map: MimeTypeMap, url: String?): String? {
        if (url == null)
            return null

        if (url.isBlank())
            return null

        // Example: "a/b/photo.png?w=1#top" loses "#top" and then "?w=1". The last segment
        // "photo.png" (the whole string if there is no slash) yields "png", and a name without a
        // dot yields an empty extension.
        val extension = url.substringBeforeLast('#').substringBeforeLast('?')
        return map.getMimeTypeFromExtension(extension.substringAfterLast('/', extension).substringAfterLast('.', ""))
    }

    fun getRequestManager(view: ImageView): ViewAttachListener {
        val existing = view.getTag(R.id.coil_request_manager)
        val listener = if (existing is ViewAttachListener) existing else null
        if (listener != null) return listener
        // The tag is read again under the view's lock so that two threads cannot both attach a
        // listener.
        return synchronized(view) {
            val current = view.getTag(R.id.coil_request_manager)
            val currentListener = if (current is ViewAttachListener) current else null
            if (currentListener != null) {
                currentListener
            } else {
                ViewAttachListener(view).also {
                    view.addOnAttachStateChangeListener(it)
                    view.setTag(R.id.coil_request_manager, it)
                }
            }
        }
    }

    fun isAssetUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
    }

}
