/*
 * WebViewClient with two behaviours chosen by the constructor. Mode 0 reports page errors and
 * completion to a WebViewActivity, while mode 1 drives a ProgressBar, answers HTTP auth challenges
 * with a stored login and keeps navigation to http and https. In mode 1, host starts as null and
 * must be set to a ProgressBar before the first page starts, or the cast in onPageStarted fails.
 * Each override falls back to the default WebViewClient behaviour in the mode it does not handle.
 */
package app.hider.callback

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import app.binding.ActivityWebViewBinding
import app.helpers.AndroidUtils
import app.dialog.PrefsUtils as Prefs
import com.callanix.lock.app.hider.R
import com.callanix.lock.app.hider.ui.activity.WebViewActivity

/**
 * host is typed as KeyEvent.Callback so it can hold either an Activity or a View, since both
 * implement that interface, and each mode casts it back.
 */
class WebViewClientHandler private constructor(
    val mode: Int,
    var host: KeyEvent.Callback?
) : WebViewClient() {

    // Mode 1: host is assigned afterwards with the page's ProgressBar
    constructor() : this(mode = 1, host = null)

    // Mode 0: reports page state to the WebViewActivity
    constructor(activity: WebViewActivity) : this(mode = 0, host = activity)

    // Mode 1: the host of the first page loaded, the only one that gets the stored login
    private var authHost: String? = null

    override fun onPageStarted(view: WebView?, url: String?, facIcon: Bitmap?) {
        when (mode) {
            1 -> {
                super.onPageStarted(view, url, facIcon)
                (host as ProgressBar).visibility = View.VISIBLE
                // Only the first page's host is recorded and later navigations keep it, so the
                // stored credentials are tied to the site the view loaded first.
                if (authHost == null) authHost = Uri.parse(url).host
            }
            else -> super.onPageStarted(view, url, facIcon)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        when (mode) {
            1 -> {
                super.onPageCommitVisible(view, url)
                (host as ProgressBar).visibility = View.GONE
            }
            else -> super.onPageCommitVisible(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (mode) {
            0 -> {
                super.onReceivedError(view, request, error)
                val mActivity = host as WebViewActivity
                AndroidUtils.showToastOnUi(mActivity, mActivity.getString(R.string.something_went_wrong), false)
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (mode) {
            0 -> {
                val mActivity = host as WebViewActivity
                AndroidUtils.showToastOnUi(mActivity, mActivity.getString(R.string.something_went_wrong), false)
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        when (mode) {
            0 -> {
                super.onPageFinished(webView, url)
                val mActivity = host as WebViewActivity
                // The page can finish after the activity has started closing, so the binding is
                // touched only while the activity is still live.
                if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                    AndroidUtils.gone((mActivity.binding!! as ActivityWebViewBinding).idProgress)
                }
            }
            else -> super.onPageFinished(webView, url)
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        httpRealm: String?
    ) {
        when (mode) {
            1 -> {
                // A challenge from any other host, or arriving before authHost is set, is
                // cancelled, so the stored user_name and password are offered only to authHost.
                if (host != null && host == authHost) {
                    handler!!.proceed(Prefs.getString("user_name", ""), Prefs.getString("password", ""))
                } else handler!!.cancel()
            }
            else -> super.onReceivedHttpAuthRequest(view, handler, host, httpRealm)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return when (mode) {
            1 -> {
                val url = request!!.url.toString()
                // Returning true stops the WebView from loading the URL. Only http and https links
                // load in place; any other scheme is dropped here and not passed on to another
                // app.
                !(url.startsWith("http://") || url.startsWith("https://"))
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }
}
