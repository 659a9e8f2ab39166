package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;

/**
 * The app's merged row binding. c is the root, the others its views in layout order: for a folder
 * row (a, item_folder) d the bottom spacer, f the card, g the more icon, h the select icon, i the
 * item count and j the folder name; for a hidden-item row (kind 4) d the root again, f the image,
 * g the more icon, h the select icon, i the subtitle and j the title.
 */
public final class m1_2 {
    public final Object c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final int kind;

    public m1_2(Object c, Object d, Object f, Object g, Object h, Object i, Object j, int kind) {
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.kind = kind;
    }

    /** Inflates item_folder (not attached); a missing view throws naming its id. */
    public static m1_2 a(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_folder, parent, false);
        int id = R.id.clView;
        CardView card = (CardView) ViewFinder.findChildById(id, view);
        if (card != null) {
            id = R.id.idView;
            View idView = ViewFinder.findChildById(id, view);
            if (idView != null) {
                id = R.id.ivMore;
                AppCompatImageView ivMore = (AppCompatImageView) ViewFinder.findChildById(id, view);
                if (ivMore != null) {
                    id = R.id.ivSelect;
                    AppCompatImageView ivSelect = (AppCompatImageView) ViewFinder.findChildById(id, view);
                    if (ivSelect != null) {
                        id = R.id.tvItemCount;
                        AppCompatTextView tvItemCount = (AppCompatTextView) ViewFinder.findChildById(id, view);
                        if (tvItemCount != null) {
                            id = R.id.tvTitle;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildById(id, view);
                            if (tvTitle != null) {
                                return new m1_2((ConstraintLayout) view, idView, card, ivMore, ivSelect, tvItemCount, tvTitle, 0);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
