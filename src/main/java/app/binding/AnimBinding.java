package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the no-internet dialog (dialog_no_internet), built by ConnectivityReceiver: retry button, progress bar and message.
 */
public final class AnimBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView btnRetry;
    public final ProgressBar idProgress;
    public final AppCompatTextView tvNoInternet;

    // A retry swaps the button for the progress bar; when the check fails again the progress bar
    // gives way to the button. The two steps read them under these names.
    public final AppCompatTextView showView;
    public final ProgressBar hideView;
    public final ProgressBar contentLayout;
    public final AppCompatTextView noInternetLayout;

    public AnimBinding(ConstraintLayout rootView, AppCompatTextView btnRetry, ProgressBar idProgress, AppCompatTextView tvNoInternet) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.idProgress = idProgress;
        this.tvNoInternet = tvNoInternet;
        this.showView = btnRetry;
        this.hideView = idProgress;
        this.contentLayout = idProgress;
        this.noInternetLayout = btnRetry;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
