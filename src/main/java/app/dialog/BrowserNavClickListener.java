/*
 * Maps an integer action code, fixed at construction, to one browser or dialog step when a view is
 * clicked. Codes 0 to 2 close the current dialog through DialogHelper, codes 3, 5, 6 and 7 load
 * fixed start pages, code 4 reloads the current page, and any other code does nothing.
 */
package app.dialog;

import android.view.View;

import com.callanix.lock.app.hider.browser.BrowserActivity;

public final class BrowserNavClickListener implements View.OnClickListener {
    public final int action;
    public BrowserNavClickListener(int i) {
        this.action = i;
    }

    private final void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        // Codes 3 to 7 use the static BrowserActivity.webView, so that field must already be set
        // when such a click arrives.
        switch (this.action) {
            case 0:
                DialogHelper.dismissDialog();
                return;
            case 1:
                DialogHelper.dismissDialog();
                return;
            case 2:
                DialogHelper.dismissDialog();
                return;
            case 3:
                BrowserActivity.webView.loadUrl("https://www.google.com/");
                return;
            case 4:
                BrowserActivity.webView.reload();
                return;
            case 5:
                BrowserActivity.webView.loadUrl("https://www.facebook.com/");
                return;
            case 6:
                BrowserActivity.webView.loadUrl("https://www.youtube.com/");
                return;
            case 7:
                BrowserActivity.webView.loadUrl("https://www.instagram.com/?hl=en");
                return;
            default:
                return;
        }
    }
}
