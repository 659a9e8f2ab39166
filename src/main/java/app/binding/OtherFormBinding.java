/*
 * Holds the views of a free-form entry and gives several of them extra names: one constructor
 * stores the eighteen views it is given, then points five alias fields at the title field and the
 * scroll view. Whichever name a caller uses, it reads and writes the same view objects.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the free-form "other" entry (idOther in activity_add_password): a title and seven fields.
 */
public final class OtherFormBinding implements ViewBinding {

    /**
     * rootView and idScroll are separate parameters of the same type; the scrollView alias follows
     * idScroll, not rootView.
     */
    public final NestedScrollView rootView;
    public final AppCompatTextView btnSave;
    public final AppCompatEditText etOther1;
    public final AppCompatEditText etOther2;
    public final AppCompatEditText etOther3;
    public final AppCompatEditText etOther4;
    public final AppCompatEditText etOther5;
    public final AppCompatEditText etOther6;
    public final AppCompatEditText etOther7;
    public final AppCompatEditText etOtherTitle;
    public final NestedScrollView idScroll;
    /**
     * Each ivCopyOtherN is numbered to match etOtherN, and only the constructor's argument order
     * keeps that pairing intact.
     */
    public final AppCompatImageView ivCopyOther1;
    public final AppCompatImageView ivCopyOther2;
    public final AppCompatImageView ivCopyOther3;
    public final AppCompatImageView ivCopyOther4;
    public final AppCompatImageView ivCopyOther5;
    public final AppCompatImageView ivCopyOther6;
    public final AppCompatImageView ivCopyOther7;

    // The same views under the names the screen and its save step read them by.
    public final AppCompatEditText etTitle;
    /**
     * Though prefixed tv, this alias is an AppCompatEditText, because it is assigned etOtherTitle
     * like the other title aliases.
     */
    public final AppCompatEditText tvOtherTitle;
    public final AppCompatEditText titleInput;
    public final AppCompatEditText targetView;
    public final NestedScrollView scrollView;

    /**
     * Seven edit texts and seven image views arrive in numbered order; a shifted argument still
     * compiles and binds every later name to its neighbour's view.
     */
    public OtherFormBinding(NestedScrollView rootView, AppCompatTextView btnSave, AppCompatEditText etOther1, AppCompatEditText etOther2, AppCompatEditText etOther3, AppCompatEditText etOther4, AppCompatEditText etOther5, AppCompatEditText etOther6, AppCompatEditText etOther7, AppCompatEditText etOtherTitle, NestedScrollView idScroll, AppCompatImageView ivCopyOther1, AppCompatImageView ivCopyOther2, AppCompatImageView ivCopyOther3, AppCompatImageView ivCopyOther4, AppCompatImageView ivCopyOther5, AppCompatImageView ivCopyOther6, AppCompatImageView ivCopyOther7) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etOther1 = etOther1;
        this.etOther2 = etOther2;
        this.etOther3 = etOther3;
        this.etOther4 = etOther4;
        this.etOther5 = etOther5;
        this.etOther6 = etOther6;
        this.etOther7 = etOther7;
        this.etOtherTitle = etOtherTitle;
        this.idScroll = idScroll;
        this.ivCopyOther1 = ivCopyOther1;
        this.ivCopyOther2 = ivCopyOther2;
        this.ivCopyOther3 = ivCopyOther3;
        this.ivCopyOther4 = ivCopyOther4;
        this.ivCopyOther5 = ivCopyOther5;
        this.ivCopyOther6 = ivCopyOther6;
        this.ivCopyOther7 = ivCopyOther7;
        // All four title aliases take the same etOtherTitle reference, so text set through
        // titleInput is what etTitle or targetView reads back.
        this.etTitle = etOtherTitle;
        this.tvOtherTitle = etOtherTitle;
        this.titleInput = etOtherTitle;
        this.targetView = etOtherTitle;
        this.scrollView = idScroll;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
