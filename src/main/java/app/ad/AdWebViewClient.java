/*
 * WebViewClient that lets the WebView load only http and https URLs itself and shows progressBar
 * from page start until the page first becomes visible. It answers HTTP authentication with the
 * stored user_name and password, but only for the host of the first page started. progressBar must
 * be assigned before any page loads.
 */
package app.ad;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.dialog.PrefsUtils;

public final class AdWebViewClient extends WebViewClient {

    public ProgressBar progressBar; public boolean loading;

    /** The host of the first page loaded here, the only one that gets the stored login. */
    private String authHost;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        String url = request.getUrl().toString();

        // Returning true stops the WebView from loading the URL, so any other scheme, such as
        // mailto:, is simply dropped here.
        return !url.startsWith("http://") && !url.startsWith("https://");

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon); progressBar.setVisibility(View.VISIBLE);
        // Set only once. If the first URL has no host, getHost() gives null and the next page
        // started sets it instead.
        if(authHost == null){authHost = Uri.parse(url).getHost();}
        if(loading){loading = false;}

    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {

        super.onPageCommitVisible(view, url); progressBar.setVisibility(View.GONE);

    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if(host != null && host.equals(authHost)){
        // Any other host, or a null host, gets cancel(), so the stored credentials are never sent
        // to it.
        handler.proceed(PrefsUtils.getString("user_name",""), PrefsUtils.getString("password",""));
        }else{handler.cancel();}
    }
}
