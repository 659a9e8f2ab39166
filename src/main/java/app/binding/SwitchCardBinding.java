/*
 * Holds the views of a screen with a switch card: a CardView, a Switch with an icon and a divider,
 * title and caption text, a content container, a RecyclerView named itemList, an o_2 footer and a
 * nested ActionBarBinding. All twelve references are passed in and kept as final fields, and
 * getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ActionBarBinding;
import com.google.firebase.messaging.o_2;

import androidx.viewbinding.ViewBinding;

public final class SwitchCardBinding implements ViewBinding {
    public final CardView cardView;
    public final LinearLayout contentContainer;
    public final AppCompatTextView captionText;
    public final View divider;
    public final ConstraintLayout rootView;
    public final AppCompatImageView iconImage;
    /**
     * The list is named itemList here, not recyclerView as in the similar list bindings, so shared
     * code cannot reach it by a single field name.
     */
    public final RecyclerView itemList;
    public final o_2 footerView;
    public final ActionBarBinding actionBar;
    public final ConstraintLayout secondaryLayout;
    public final Switch toggle;
    public final AppCompatTextView titleText;

    /**
     * titleText is the third argument while captionText is the last, so the two AppCompatTextView
     * parameters sit far apart in the signature.
     */
    public SwitchCardBinding(ConstraintLayout rootView, ConstraintLayout secondaryLayout,
                             AppCompatTextView titleText, CardView cardView, ActionBarBinding actionBar,
                             Switch toggle, View divider, AppCompatImageView iconImage,
                             LinearLayout contentContainer, RecyclerView itemList,
                             o_2 footerView, AppCompatTextView captionText) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.actionBar = actionBar;
        this.toggle = toggle;
        this.divider = divider;
        this.iconImage = iconImage;
        this.contentContainer = contentContainer;
        this.itemList = itemList;
        this.footerView = footerView;
        this.captionText = captionText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
