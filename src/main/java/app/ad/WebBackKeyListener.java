package app.ad;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

// Steps the WebView back on the Back key when history is available, and consumes the key.
public final class WebBackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final WebView webView;

    public WebBackKeyListener(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && this.webView.canGoBack()) {
                webView.goBack();
            }

            // Back is consumed even with no history, so the dialog does not handle Back itself;
            // other keys return false.
            handled = true;
        }
        return handled;
    }
}
