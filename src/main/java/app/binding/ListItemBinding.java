/*
 * Provides one binding class for two list rows, an audio item and a contact item, which share a
 * container, an idView, a select icon, two icon slots and two text slots. Each static inflater
 * inflates its layout detached from the parent and looks up its views in a fixed order. It throws
 * on the first view that is missing, and otherwise calls the constructor with a type number: 1 for
 * audio and 2 for contact. Code using the binding reads the generic slots, so what firstIcon or
 * secondText holds depends on which inflater made the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ListItemBinding implements ViewBinding {

    /**
     * Set by the inflaters to 1 or 2. Callers can use it to tell which layout filled the generic
     * slots; getRoot ignores it.
     */
    public final int type;
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final View idView;
    /**
     * For audio rows firstIcon is ivImage and secondIcon is ivMore; for contact rows they are
     * ivCall and ivMessage.
     */
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView selectIcon;
    /**
     * For audio rows firstText is tvDuration and secondText is tvTitle; for contact rows they are
     * tvName and tvNumber.
     */
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public static ListItemBinding inflateAudioItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the row is returned detached and the parent only supplies
        // layout parameters.
        View inflate = layoutInflater.inflate(R.layout.item_audio, viewGroup, false);
        // id tracks the lookup in progress, so the exception at the end names the view that was
        // missing.
        int id = R.id.clContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildById(id, inflate);
        if (constraintLayout != null) {
            id = R.id.idView;
            View idView = ViewFinder.findChildById(id, inflate);
            if (idView != null) {
                id = R.id.ivImage;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildById(id, inflate);
                if (appCompatImageView != null) {
                    id = R.id.ivMore;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildById(id, inflate);
                    if (appCompatImageView2 != null) {
                        id = R.id.ivSelect;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findChildById(id, inflate);
                        if (appCompatImageView3 != null) {
                            id = R.id.tvDuration;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildById(id, inflate);
                            if (appCompatTextView != null) {
                                id = R.id.tvTitle;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildById(id, inflate);
                                if (appCompatTextView2 != null) {
                                    // The constructor's slot order puts tvDuration before tvTitle,
                                    // so firstText holds the duration, not the title.
                                    return new ListItemBinding((ConstraintLayout) inflate, constraintLayout, idView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatTextView, appCompatTextView2, 1);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public static ListItemBinding inflateContactItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Follows the same pattern as the audio inflater with the contact layout's ids. Besides
        // clContainer, only idView and ivSelect appear in both lists of lookups.
        View inflate = layoutInflater.inflate(R.layout.item_contact, viewGroup, false);
        int id = R.id.clContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildById(id, inflate);
        if (constraintLayout != null) {
            id = R.id.idView;
            View idView = ViewFinder.findChildById(id, inflate);
            if (idView != null) {
                id = R.id.ivCall;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildById(id, inflate);
                if (appCompatImageView != null) {
                    id = R.id.ivMessage;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildById(id, inflate);
                    if (appCompatImageView2 != null) {
                        id = R.id.ivSelect;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findChildById(id, inflate);
                        if (appCompatImageView3 != null) {
                            id = R.id.tvName;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildById(id, inflate);
                            if (appCompatTextView != null) {
                                id = R.id.tvNumber;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildById(id, inflate);
                                if (appCompatTextView2 != null) {
                                    return new ListItemBinding((ConstraintLayout) inflate, constraintLayout, idView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatTextView, appCompatTextView2, 2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName gives the readable name of the id held
        // in id at that moment.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Every branch, including the default, returns root, so the result is the same for any
        // type value.
        switch (this.type) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * type comes last, after the eight views, unlike the field order. The inflaters pass the
     * literal 1 or 2 here.
     */
    public ListItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, int type) {
        this.type = type;
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.idView = view;
        this.firstIcon = appCompatImageView;
        this.secondIcon = appCompatImageView2;
        this.selectIcon = appCompatImageView3;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
    }
}
