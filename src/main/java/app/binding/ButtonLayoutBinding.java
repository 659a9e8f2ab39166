package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and its single button. There is no inflate or bind factory, so
 * callers pass both views in directly.
 */
public final class ButtonLayoutBinding implements ViewBinding {

    // Which layout variant this binding was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final AppCompatButton button;
    // The root under the name the permission screens read: the whole prompt shows or hides.
    public final ConstraintLayout permissionPrompt;

    public ButtonLayoutBinding(ConstraintLayout rootView, AppCompatButton button, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.button = button;
        this.permissionPrompt = rootView;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so getRoot ignores variant.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
