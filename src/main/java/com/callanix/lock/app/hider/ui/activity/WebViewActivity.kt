/*
 * Shows one web page in a WebView. The URL comes from intent extras, but the terms or privacy flag
 * replaces it with a URL read from preferences, or with a fixed default when that preference is
 * missing. onCreate reads the extras, configures the WebView, and only when a URL was found loads
 * it, attaches WebViewClientHandler and shows the progress bar. onDestroy stops loading and
 * destroys the WebView before calling super.
 */
package com.callanix.lock.app.hider.ui.activity

import app.base2.BaseActivity
import app.hider.callback.WebViewClientHandler
import app.dialog.getStringPref
import app.helpers.AndroidUtils
import app.binding.ActivityWebViewBinding
import views.ViewFinder

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.callanix.lock.app.hider.R

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    var isTermsPage = false
    var isPrivacyPage = false
    var url: String? = null

    /**
     * Uses the same single-pass lookup as VideoPlayerActivity: the loop breaks at the first
     * missing view, and the code after it reports that view's resource name.
     */
    override fun getViewBinding(): ActivityWebViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        // Each required child view is looked up in turn; the first missing one is reported by its id
        var id = R.id.idProgress
        do {
            val idProgress = ViewFinder.findChildViewById(id, view) as ProgressBar? ?: break
            id = R.id.idWebView
            val idWebView = ViewFinder.findChildViewById(id, view) as WebView? ?: break
            return ActivityWebViewBinding(view as ConstraintLayout, idProgress, idWebView)
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initViews() {
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        webView.apply {
            requestFocusFromTouch()
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                allowFileAccess = false
                allowContentAccess = false
                domStorageEnabled = true
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                builtInZoomControls = false
                databaseEnabled = true
                userAgentString = userAgentString
                setSupportZoom(true)
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setGeolocationEnabled(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
            CookieManager.getInstance().setAcceptCookie(true)
            clearCache(true)
            clearHistory()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If both flags are true, the terms page wins because it is checked first; if neither is
        // set, the URL extra is used as given and may be null.
        isTermsPage = intent.getBooleanExtra("TERMS_CONDITION", false)
        isPrivacyPage = intent.getBooleanExtra("PRIVACY_POLICY", false)
        url = intent.getStringExtra("URL")
        if (isTermsPage) {
            url = getStringPref("terms_and_conditions", null)
                ?: "https://publisher.example/clockvault/terms.html"
        } else if (isPrivacyPage) {
            url = getStringPref("privacy_policy", null)
                ?: "https://publisher.example/clockvault/privacy.html"
        }
        // Skips all setup if the activity is already finishing or destroyed by this point.
        if (isFinishing.not() && isDestroyed.not()) {

            configureWebView(binding.idWebView)
            // Debugging of page contents is turned on only for debuggable builds, judged by the
            // application's FLAG_DEBUGGABLE bit.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)


            // When there is no URL, nothing is loaded and the progress bar keeps its state from
            // the layout.
            url?.let {
                configureWebView(binding.idWebView)
                binding.idWebView.loadUrl(it)
                binding.idWebView.webViewClient = WebViewClientHandler(this)
                AndroidUtils.setVisible(binding.idProgress)
            }
        }
    }

    /**
     * The WebView is stopped and destroyed before super.onDestroy, while the binding can still be
     * reached.
     */
    override fun onDestroy() {
        val webView = binding.idWebView
        webView.stopLoading()
        webView.webChromeClient = null
        webView.destroy()
        super.onDestroy()
    }
}
