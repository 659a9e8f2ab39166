/*
 * Holds direct references to the views of one action row, so callers reach its button, icon, two
 * text lines, spacer and both dividers without looking them up again. The constructor only stores
 * what it is given, and getRoot hands back the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActionRowBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final Button button;
    public final View divider;
    public final View bottomDivider;
    public final AppCompatImageView icon;
    public final Space space;
    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Argument order differs from field order: titleText comes before subtitleText and
     * bottomDivider comes last, so positional callers must follow this signature and not the field
     * list.
     */
    public ActionRowBinding(ConstraintLayout rootView, Button button, Space space, View divider,
                            AppCompatImageView icon, AppCompatTextView titleText,
                            AppCompatTextView subtitleText, View bottomDivider ) {
        this.rootView = rootView;
        this.button = button;
        this.space = space;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
