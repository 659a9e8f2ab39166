package app.ad;

import android.view.View;
import android.webkit.WebView;

// Steps the WebView back when a back-nav control is tapped.
public final class WebBackClickListener implements View.OnClickListener {
    public final int kind;
    public final WebView webView;

    public WebBackClickListener(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        // With no history the tap does nothing; the WebView is never closed here.
        if (this.webView.canGoBack()) {
            webView.goBack();
        }
    }
}
