/*
 * Groups the views of a screen that shows two cards, each paired with an icon, under a title and a
 * nested header binding. Construction is plain assignment with no lookups or checks, and getRoot
 * returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ActionBarBinding;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
    /**
     * A separate binding object; its own views are reached through it rather than through fields
     * of this class.
     */
    public final ActionBarBinding headerBinding;
    public final CardView firstCard;
    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;
    public final ConstraintLayout rootView;
    public final CardView secondCard;
    public final AppCompatTextView titleText;

    public CardPairBinding(ConstraintLayout rootView, CardView firstCard, CardView secondCard,
                           ActionBarBinding headerBinding, AppCompatImageView iconOne,
                           AppCompatImageView iconTwo, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.headerBinding = headerBinding;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
