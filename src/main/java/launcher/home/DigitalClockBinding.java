package launcher.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the launcher's clock row (item_digital_clock). The older layout (clMainContent) shows
 * tvTime and tvDate; the new one (clMainContentNew) shows tvDay, tvDayAndDate, tvTimeNew and tvMonth.
 * The fields under the adapter's names point at the same views.
 */
public final class DigitalClockBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout mainContent;
    public final ConstraintLayout mainContentNew;
    public final AppCompatTextView tvDate, tvDay, tvDayAndDate, tvMonth, tvTime, tvTimeNew;
    public final int kind;

    // Older layout: time and date.
    public final AppCompatTextView timeView, dateView;
    // New layout: time, day, day-and-date and the date line (tvMonth).
    public final AppCompatTextView newTimeView, newDayView, newDayDateView, newDateView;
    // The new layout's views that take the regular typeface.
    public final AppCompatTextView titleText, subtitleText, actionText;

    public DigitalClockBinding(ConstraintLayout rootView, ConstraintLayout mainContent, ConstraintLayout mainContentNew,
                               AppCompatTextView tvDate, AppCompatTextView tvDay, AppCompatTextView tvDayAndDate,
                               AppCompatTextView tvMonth, AppCompatTextView tvTime, AppCompatTextView tvTimeNew, int kind) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.mainContentNew = mainContentNew;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvDayAndDate = tvDayAndDate;
        this.tvMonth = tvMonth;
        this.tvTime = tvTime;
        this.tvTimeNew = tvTimeNew;
        this.kind = kind;
        timeView = tvTime;
        dateView = tvDate;
        newTimeView = tvTimeNew;
        newDayView = tvDay;
        newDayDateView = tvDayAndDate;
        newDateView = tvMonth;
        titleText = tvDay;
        subtitleText = tvDayAndDate;
        actionText = tvTimeNew;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
