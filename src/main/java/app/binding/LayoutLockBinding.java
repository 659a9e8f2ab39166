/*
 * Keeps the lock overlay's views together, so the code that shows the overlay can read the pattern
 * view, icon and texts through final fields set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.callanix.lock.app.hider.view.PatternLockView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the app-lock overlay (layout_lock), built by AppLockService: pattern view, lock icon, title and forgot link.
 */
public final class LayoutLockBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final PatternLockView idPatterLock;
    public final AppCompatImageView ivLock;
    public final AppCompatTextView tvForgotPass;
    public final AppCompatTextView tvTitle;

    /**
     * The two AppCompatTextView parameters are easy to swap: tvForgotPass comes before tvTitle,
     * and a swap still compiles but binds each name to the other view.
     */
    public LayoutLockBinding(ConstraintLayout rootView, PatternLockView idPatterLock, AppCompatImageView ivLock, AppCompatTextView tvForgotPass, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.idPatterLock = idPatterLock;
        this.ivLock = ivLock;
        this.tvForgotPass = tvForgotPass;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
