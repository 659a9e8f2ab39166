/*
 * Inflates the document list row and resolves its views into one immutable object. The static
 * inflater looks up ten child views by id, one after another, and stops at the first one that is
 * missing by throwing with that view's resource name. Only when all ten are found does it call the
 * constructor, passing the inflated top view as root. getRoot then hands that root to whoever adds
 * the row to the screen.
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

public final class DocumentItemBinding implements ViewBinding {

    /**
     * The inflated layout itself, not a child of it. The cast in inflateDocumentItem assumes the
     * layout's top element is a ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final View idSpace;
    public final View idView;
    public final AppCompatImageView ivImage;
    public final AppCompatImageView ivMore;
    public final AppCompatImageView ivSelect;
    public final AppCompatImageView ivVideo;
    public final AppCompatTextView tvDuration;
    public final AppCompatTextView tvSize;
    public final AppCompatTextView tvTitle;

    /**
     * Stores each reference as given, without checks. The arguments are positional and several
     * share a type, so swapping, say, the ivMore and ivSelect views would still compile but bind
     * the wrong widgets.
     */
    public DocumentItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, View view, View view2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.idSpace = view;
        this.idView = view2;
        this.ivImage = appCompatImageView;
        this.ivMore = appCompatImageView2;
        this.ivSelect = appCompatImageView3;
        this.ivVideo = appCompatImageView4;
        this.tvDuration = appCompatTextView;
        this.tvSize = appCompatTextView2;
        this.tvTitle = appCompatTextView3;
    }

    public static DocumentItemBinding inflateDocumentItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the row comes back detached. The parent only supplies layout
        // parameters, and the caller adds the row itself.
        View inflate = layoutInflater.inflate(R.layout.item_document, viewGroup, false);
        // id always holds the id being looked up, so when a lookup returns null the exception
        // below names exactly that view.
        int id = R.id.clContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildById(id, inflate);
        if (constraintLayout != null) {
            id = R.id.idSpace;
            View spaceView = ViewFinder.findChildById(id, inflate);
            if (spaceView != null) {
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
                                id = R.id.ivVideo;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewFinder.findChildById(id, inflate);
                                if (appCompatImageView4 != null) {
                                    id = R.id.tvDuration;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildById(id, inflate);
                                    if (appCompatTextView != null) {
                                        id = R.id.tvSize;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildById(id, inflate);
                                        if (appCompatTextView2 != null) {
                                            id = R.id.tvTitle;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findChildById(id, inflate);
                                            if (appCompatTextView3 != null) {
                                                // Reached only after all ten lookups succeed. The
                                                // root cast fails with ClassCastException if the
                                                // layout's top element is another view class.
                                                return new DocumentItemBinding((ConstraintLayout) inflate, constraintLayout, spaceView, idView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, so a
        // missing ivVideo reports its id entry rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Returns the same root stored at construction on every call.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
