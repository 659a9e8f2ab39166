/*
 * Binds the dialog_notification_listener layout. bind looks up two row containers, the check box
 * inside each, and the go-to-settings text, then wraps them with the root. inflate creates the
 * root from the layout and delegates, so callers get either a fully resolved binding or an
 * exception naming the first missing view.
 */
package com.callanix.lock.app.hider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;

import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the notification permission sheet (dialog_notification_listener): the notification-access and
 * do-not-disturb rows with their check boxes, and the go-to-settings text.
 */
public final class DialogNotificationListenerBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Row container and check box are separate fields, so the whole row and the box itself can
     * each be reached.
     */
    public final ConstraintLayout clNotification;
    public final CheckBox cbNotification;
    public final ConstraintLayout clDoNotDisturb;
    public final CheckBox cbDoNotDisturb;
    public final AppCompatTextView tvGoToSet;

    public DialogNotificationListenerBinding(ConstraintLayout rootView, ConstraintLayout clNotification, CheckBox cbNotification, ConstraintLayout clDoNotDisturb, CheckBox cbDoNotDisturb, AppCompatTextView tvGoToSet) {
        this.rootView = rootView;
        this.clNotification = clNotification;
        this.cbNotification = cbNotification;
        this.clDoNotDisturb = clDoNotDisturb;
        this.cbDoNotDisturb = cbDoNotDisturb;
        this.tvGoToSet = tvGoToSet;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogNotificationListenerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater returns the layout root because attachToRoot is false; if attachToParent is
     * true, parent must be non-null.
     */
    public static DialogNotificationListenerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notification_listener, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNotificationListenerBinding bind(View rootView) {
        int id;
        // Lookups run row, box, row, box, then text. id is set before each one, so breaking out
        // reports the first that came back null.
        missingId:
        {
            id = R.id.clNotification;
            ConstraintLayout clNotification = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clNotification == null) {
                break missingId;
            }

            id = R.id.cbNotification;
            CheckBox cbNotification = (CheckBox) ViewFinder.findChildViewById(id, rootView);
            if (cbNotification == null) {
                break missingId;
            }

            id = R.id.clDoNotDisturb;
            ConstraintLayout clDoNotDisturb = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (clDoNotDisturb == null) {
                break missingId;
            }

            id = R.id.cbDoNotDisturb;
            CheckBox cbDoNotDisturb = (CheckBox) ViewFinder.findChildViewById(id, rootView);
            if (cbDoNotDisturb == null) {
                break missingId;
            }

            id = R.id.tvGoToSet;
            AppCompatTextView tvGoToSet = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvGoToSet == null) {
                break missingId;
            }

            // clNotification, cbNotification and tvGoToSet share id names with other layouts, but
            // here each is looked up from this root.
            return new DialogNotificationListenerBinding((ConstraintLayout) rootView, clNotification, cbNotification, clDoNotDisturb, cbDoNotDisturb, tvGoToSet);
        }
        // Converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
