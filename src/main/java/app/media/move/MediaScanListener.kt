/*
 * Routes each scan-completion callback by the constructor mode: 0 goes to onScanSuccess, 1 to
 * onScanFailure, and any other value is ignored.
 */
package app.media.move

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanListener(private val mode: Int) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String, uri: Uri?) {
        when (mode) {
            0 -> {
                onScanSuccess(path, uri)
            }

            1 -> {
                onScanFailure(path, uri)
            }

            else -> {}
        }
    }

    /**
     * The path is formatted into a string that is not stored or passed on.
     */
    private fun onScanSuccess(path: String, uri: Uri?) {
        "onScanCompleted: $path"
    }

    private fun onScanFailure(path: String, uri: Uri?) {
        "onScanCompleted: $path"
    }
}
