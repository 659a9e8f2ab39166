/*
 * Holds the shared action bar's seven child views and its root, each found by id under one root
 * view. The constructor also copies each view into several alias fields, so screens can use their
 * own names for the same view. bind looks the views up in a fixed order and stops at the first one
 * that is missing. getRoot returns the ConstraintLayout the views were found under.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the shared action bar include (layout_action_bar): back icon, title, search field,
 * folder spinner, select text and two action icons.
 */
public final class ActionBarBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView ivBack;
    public final AppCompatTextView tvTitle;
    public final AppCompatEditText etSearch;
    public final AppCompatSpinner idSpinFolder;
    public final AppCompatTextView tvSelect;
    public final AppCompatImageView ivBtn1;
    public final AppCompatImageView ivBtn2;

    // The same views under the names the screens use for them.
    public final AppCompatImageView back, backButton, backIcon, imageViewBack, closeButton;
    public final AppCompatTextView title, titleText, titleView, textViewTitle, headTV;
    public final AppCompatEditText searchField, searchInput, searchEditText;
    public final AppCompatSpinner spinner, folderSpinner;
    public final AppCompatTextView extraButton, doneView;
    public final AppCompatImageView setting, moreButton, searchButton, searchIcon, toggleIcon, doneButton, startButton, arrowIcon;
    public final AppCompatImageView deleteButton, viewToggle, viewStyleButton, actionIcon, notifyIcon, imageViewAction, deleteView;

    /**
     * Stores the views it is given without checking them, so a null argument leaves that field and
     * all of its aliases null; bind is the path that checks every view first.
     */
    public ActionBarBinding(ConstraintLayout rootView, AppCompatImageView ivBack, AppCompatTextView tvTitle,
                            AppCompatEditText etSearch, AppCompatSpinner idSpinFolder, AppCompatTextView tvSelect,
                            AppCompatImageView ivBtn1, AppCompatImageView ivBtn2) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.etSearch = etSearch;
        this.idSpinFolder = idSpinFolder;
        this.tvSelect = tvSelect;
        this.ivBtn1 = ivBtn1;
        this.ivBtn2 = ivBtn2;

        // One view each under the screens' names.
        back = backButton = backIcon = imageViewBack = closeButton = ivBack;
        // A chained assignment is evaluated right to left, so every name on each line holds the
        // same object as the field at its right end. Because the fields are final, no alias can
        // later be pointed at another view.
        title = titleText = titleView = textViewTitle = headTV = tvTitle;
        searchField = searchInput = searchEditText = etSearch;
        spinner = folderSpinner = idSpinFolder;
        extraButton = doneView = tvSelect;
        // All names on this line are ivBtn1, and all on the next are ivBtn2. A listener set
        // through searchIcon and another set through setting land on the same view, and only the
        // last one set stays.
        setting = moreButton = searchButton = searchIcon = toggleIcon = doneButton = startButton = arrowIcon = ivBtn1;
        deleteButton = viewToggle = viewStyleButton = actionIcon = notifyIcon = imageViewAction = deleteView = ivBtn2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up ivBack, tvTitle, etSearch, idSpinFolder, tvSelect, ivBtn1 and ivBtn2 in that order.
     * id always holds the view being looked up, so the exception names the first one missing. For
     * example, if etSearch is absent, id stays R.id.etSearch and the later views are never looked
     * up.
     */
    public static ActionBarBinding bind(View rootView) {
        int id = R.id.ivBack;
        // A view that has the id but is of another class fails this cast with a
        // ClassCastException, not the NullPointerException at the end.
        AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
        if (ivBack != null) {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle != null) {
                id = R.id.etSearch;
                AppCompatEditText etSearch = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
                if (etSearch != null) {
                    id = R.id.idSpinFolder;
                    AppCompatSpinner idSpinFolder = (AppCompatSpinner) ViewFinder.findChildViewById(id, rootView);
                    if (idSpinFolder != null) {
                        id = R.id.tvSelect;
                        AppCompatTextView tvSelect = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                        if (tvSelect != null) {
                            id = R.id.ivBtn1;
                            AppCompatImageView ivBtn1 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                            if (ivBtn1 != null) {
                                id = R.id.ivBtn2;
                                AppCompatImageView ivBtn2 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
                                if (ivBtn2 != null) {
                                    // rootView is cast to ConstraintLayout only after all seven
                                    // children have been found.
                                    return new ActionBarBinding((ConstraintLayout) rootView, ivBack, tvTitle, etSearch,
                                            idSpinFolder, tvSelect, ivBtn1, ivBtn2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its
        // "package:type/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
