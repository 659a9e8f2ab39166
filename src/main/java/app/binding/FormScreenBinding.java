/*
 * Stores references to the views of a layout for view binding: a button, an edit text, a spinner,
 * a text view, a frame, a linear layout, four ConstraintLayouts and two nested bindings. The
 * constructor only copies its twelve arguments into final fields, and getRoot returns rootLayout,
 * the first argument.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

public final class FormScreenBinding implements ViewBinding {

    public final AppCompatButton submitButton;

    public final ConstraintLayout contentLayout;

    public final AppCompatEditText inputField;

    public final FrameLayout frameContainer;

    public final ActionBarBinding toolbar;

    public final AppCompatSpinner spinnerView;

    public final LinearLayout optionsLayout;

    public final ConstraintLayout panelLayout;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout detailLayout;

    public final o_2 footerBinding;

    public final AppCompatTextView hintView;

    /**
     * Four parameters are ConstraintLayouts (rootLayout, contentLayout, panelLayout,
     * detailLayout), so callers must follow this signature rather than field order; a swap
     * compiles and binds the wrong view.
     */
    public FormScreenBinding(ConstraintLayout rootLayout,
                             ConstraintLayout contentLayout,
                             AppCompatButton submitButton,
                             AppCompatEditText inputField,
                             FrameLayout frameContainer,
                             ActionBarBinding toolbar,
                             AppCompatSpinner spinnerView,
                             LinearLayout optionsLayout,
                             ConstraintLayout panelLayout,
                             ConstraintLayout detailLayout,
                             o_2 footerBinding,
                             AppCompatTextView hintView) {
        // No argument is checked, so a null passed in is stored as it is.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
        this.spinnerView = spinnerView;
        this.optionsLayout = optionsLayout;
        this.panelLayout = panelLayout;
        this.detailLayout = detailLayout;
        this.footerBinding = footerBinding;
        this.hintView = hintView;
    }

    @Override
    public final View getRoot() {
        // getRoot hands out the outermost view of the binding, which here is whatever was passed
        // as rootLayout.
        return rootLayout;
    }
}
