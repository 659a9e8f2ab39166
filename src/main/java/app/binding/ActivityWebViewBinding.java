/*
 * Holds the three views of the web page screen in final fields set once by the constructor, and
 * getRoot hands back the root layout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the in-app web page (activity_web_view): its progress bar and web view.
 */
public final class ActivityWebViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ProgressBar idProgress;
    public final WebView idWebView;

    /**
     * Nothing is checked, so whatever the caller passes, null included, is stored as is.
     */
    public ActivityWebViewBinding(ConstraintLayout rootView, ProgressBar idProgress, WebView idWebView) {
        this.rootView = rootView;
        this.idProgress = idProgress;
        this.idWebView = idWebView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
