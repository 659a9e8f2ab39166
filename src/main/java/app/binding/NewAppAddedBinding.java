/*
 * Bundles the new-app prompt's views, handed in by its builder, under final fields for the icon,
 * name, description, close image, switch and its lock row.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the new-app prompt (activity_new_app_added), built by NewAppAddedActivity.
 */
public final class NewAppAddedBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clLock;
    public final Switch idSwitch;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivNewApp;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvNewAppName;

    /**
     * The parameters pair up by type, with ConstraintLayout, AppCompatImageView and
     * AppCompatTextView each appearing twice, so order matters: passing ivNewApp where ivClose
     * belongs still compiles and silently binds the wrong view.
     */
    public NewAppAddedBinding(ConstraintLayout rootView, ConstraintLayout clLock, Switch idSwitch, AppCompatImageView ivClose, AppCompatImageView ivNewApp, AppCompatTextView tvDesc, AppCompatTextView tvNewAppName) {
        this.rootView = rootView;
        this.clLock = clLock;
        this.idSwitch = idSwitch;
        this.ivClose = ivClose;
        this.ivNewApp = ivNewApp;
        this.tvDesc = tvDesc;
        this.tvNewAppName = tvNewAppName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
