/*
 * Holds the views of one note row so a list can fill the title and date and toggle the icons and
 * divider per item. Three inflate overloads all inflate the row detached and pass it to bind. bind
 * requires six children, each searched by id in a fixed order, and throws with the resource name
 * of the first one not found. The root itself is kept as rootLayout and is distinct from the inner
 * itemLayout.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one secret note row (item_note): the clickable row with title, date, detail and select icons,
 * and the divider shown under the last row.
 */
public final class NoteItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout itemLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView dateText;
    public final AppCompatImageView detailIcon;
    public final AppCompatImageView selectIcon;
    public final View divider;

    public NoteItemBinding(ConstraintLayout rootLayout, ConstraintLayout itemLayout, AppCompatTextView titleText, AppCompatTextView dateText, AppCompatImageView detailIcon, AppCompatImageView selectIcon, View divider) {
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.detailIcon = detailIcon;
        this.selectIcon = selectIcon;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static NoteItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent for layout parameters but never attaches, for callers such as a list that add
     * the row themselves.
     */
    public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoteItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Several ids differ from the field they fill: clContainer fills itemLayout, tvTitle
            // fills titleText and idView fills divider.
            id = R.id.clContainer;
            ConstraintLayout itemLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvDate;
            AppCompatTextView dateText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.ivDetail;
            AppCompatImageView detailIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (detailIcon == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            AppCompatImageView selectIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.idView;
            // The divider is kept as a plain View, so no cast is applied and any view type under
            // idView is accepted.
            View divider = ViewFinder.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-view exception.
            return new NoteItemBinding((ConstraintLayout) rootView, itemLayout, titleText, dateText, detailIcon, selectIcon, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
