package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the home clock row (item_digital_clock), built by HomeAdapter: the old layout (clMainContent:
 * tvTime, tvDate) and the new one (clMainContentNew: tvTimeNew, tvDay, tvDayAndDate, tvMonth). kind is the
 * form the caller names (3).
 */
public final class ItemDigitalClockBinding implements ViewBinding {

    public final int kind;
    public final ConstraintLayout rootView;
    public final ConstraintLayout clMainContent;
    public final ConstraintLayout clMainContentNew;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvDay;
    public final AppCompatTextView tvDayAndDate;
    public final AppCompatTextView tvMonth;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvTimeNew;

    // The same views under the names other callers use.
    public final ConstraintLayout mainContent;
    public final ConstraintLayout mainContentNew;
    public final AppCompatTextView timeView;
    public final AppCompatTextView dateView;
    public final AppCompatTextView newTimeView;
    public final AppCompatTextView newDateView;
    public final AppCompatTextView newDayView;
    public final AppCompatTextView newDayDateView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;

    public ItemDigitalClockBinding(ConstraintLayout rootView, ConstraintLayout clMainContent, ConstraintLayout clMainContentNew, AppCompatTextView tvDate, AppCompatTextView tvDay, AppCompatTextView tvDayAndDate, AppCompatTextView tvMonth, AppCompatTextView tvTime, AppCompatTextView tvTimeNew, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.clMainContent = clMainContent;
        this.clMainContentNew = clMainContentNew;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvDayAndDate = tvDayAndDate;
        this.tvMonth = tvMonth;
        this.tvTime = tvTime;
        this.tvTimeNew = tvTimeNew;
        this.mainContent = clMainContent;
        this.mainContentNew = clMainContentNew;
        this.timeView = tvTime;
        this.dateView = tvDate;
        this.newTimeView = tvTimeNew;
        this.newDateView = tvMonth;
        this.newDayView = tvDay;
        this.newDayDateView = tvDayAndDate;
        this.titleText = tvTimeNew;
        this.subtitleText = tvDay;
        this.actionText = tvDayAndDate;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
