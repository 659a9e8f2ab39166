/*
 * Renders one countdown timer as a list row. onFinishInflate looks up the child views and gives
 * the time text a color that depends on its activated and pressed states, so bind must only run
 * after inflation has finished. Each bind call redraws the remaining time, the label, the progress
 * circle and the paused blinking from a TimerModel. The state field remembers the last state
 * shown, so the button text, clickability and accessibility setup are redone only when the model's
 * state changes.
 */
package com.callanix.lock.app.hider.dashboard.model;

import app.dialog.AppUtilKt;

import app.dispatch2.DispatchCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.view.TimerCircleView;

import app.launcher.actions.TimerModel;
import app.launcher.actions.TimerState;

import androidx.core.view.ViewCompat;

import core.AccessibilityAnnouncement;
import core.TimeUtils;


/**
 * A timer list item view.
 */
public class TimerItem extends ConstraintLayout {

    /** Shows the time in numbers. */
    public TextView timeTextView;
    
    /**
     * These views are found in onFinishInflate, so they stay null until inflation has finished.
     */
    public TextView labelView;
    public TimerCircleView circleView;
    public Button resetAddButton;
    
    /**
     * State shown by the previous bind; it starts null, so the first bind of a model with a state
     * set runs the state switch.
     */
    public TimerState state;


    /**
     * bind reads the time text view back through this holder's target rather than through the
     * timeTextView field.
     */
    public DispatchCallback timeTextHolder;


    public TimerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        labelView = findViewById(R.id.timer_label);
        circleView = findViewById(R.id.timer_time);
        resetAddButton = findViewById(R.id.reset_add);

        timeTextView = findViewById(R.id.timer_time_text);
        timeTextHolder = new DispatchCallback(timeTextView, 23);

        // The time text uses the themed color while it is activated or pressed.
        final Context c = timeTextView.getContext();
        final int timerActiveColor = AppUtilKt.getThemeColor(c, 2130968892);
        final int timerNormalColor = AppUtilKt.getThemeColor(c, android.R.attr.textColorPrimary);
        // A state list uses its first matching entry: the first spec matches only when both states
        // are absent (a negative attribute means absent), and the empty spec matches every other
        // case.
        timeTextView.setTextColor(new ColorStateList(
                new int[][] { new int[] { -android.R.attr.state_activated, -android.R.attr.state_pressed }, new int[] {} },
                new int[] { timerNormalColor, timerActiveColor }));
    }

    public final void bind(TimerModel m) {
        // Split the remaining time into hours, minutes and seconds; overdue time is negative.
        long remainingMillis = m.getRemainingMillis();
        boolean isNegative;
        if (remainingMillis < 0L) {
            remainingMillis = -remainingMillis;
            isNegative = true;
        } else {
            isNegative = false;
        }
        // Worked example: 3,723,450 ms gives 1 hour, the 123,450 ms left gives 2 minutes, and the
        // 3,450 ms after that gives 3 seconds and 450 ms; each remainder is below an hour, so the
        // int casts keep it intact.
        int hours = (int) (remainingMillis / 3600000L);
        long minuteMillis = (int) (remainingMillis % 3600000L);
        int minutes = (int) (minuteMillis / 60000L);
        long secondMillis = (int) (minuteMillis % 60000L);
        int seconds = (int) (secondMillis / 1000L);
        int millis = (int) (secondMillis % 1000L);
        // Round positive remaining time up to the next whole second.
        if (!isNegative && millis != 0 && ++seconds == 60) {
            if (++minutes == 60) {
                hours++;
                minutes = 0;
                seconds = 0;
            } else {
                seconds = 0;
            }
        }
        TextView timeText = (TextView) timeTextHolder.target;
        String formattedTime = TimeUtils.formatTime(timeText.getContext(), hours, minutes, seconds);
        // The minus sign is added only when some unit is nonzero, so 400 ms overdue shows as a
        // plain zero time.
        timeText.setText(isNegative && (hours != 0 || minutes != 0 || seconds != 0)
                ? "\u2212".concat(formattedTime) : formattedTime);

        if (!TextUtils.equals(m.label, labelView.getText())) {
            labelView.setText(m.label);
        }

        // True during the first 500 ms of each second of elapsed realtime, so the flash and the
        // blink only show if bind is called again over time.
        boolean timerFlashOn = (SystemClock.elapsedRealtime() % 1000) < 500;

        // Flash the circle while the timer is expired or missed.
        if (circleView != null) {
            final boolean flashCircle = (m.isExpired() || m.isMissed()) && timerFlashOn;
            circleView.setVisibility(flashCircle ? INVISIBLE : VISIBLE);
            // Compares by identity: the circle gets the model and a redraw only when a different
            // TimerModel object is bound.
            if (!flashCircle && circleView.timer != m) {
                circleView.timer = m;
                circleView.postInvalidateOnAnimation();
            }
        }

        // Blink the text if the timer is paused.
        if ((m.isPaused() && timerFlashOn) && !timeTextView.isPressed()) {
            // A pressed time text stays visible even during the off half of a paused blink.
            timeTextView.setAlpha(0);
        } else {
            timeTextView.setAlpha(1);
        }


        // Modify some views if the timer state has changed.
        if (m.state != state) {
            // Made visible first, so every state except RESET, which hides it again, leaves the
            // button shown.
            resetAddButton.setVisibility(VISIBLE);
            state = m.state;

            final Context c = getContext();
            // RUNNING, MISSED and EXPIRED label the button as adding a minute, PAUSED labels it as
            // reset, and RESET hides it; only MISSED and EXPIRED make the time text unclickable
            // and hidden from accessibility.
            switch (state) {
                case RUNNING:
                    String timerPlusOne = c.getString(R.string.timer_plus_one);
                    resetAddButton.setText(R.string.timer_add_minute);
                    resetAddButton.setContentDescription(timerPlusOne);
                    timeTextView.setClickable(true);
                    timeTextView.setActivated(false);
                    timeTextView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                    // The announcement delegate describes what clicking the text does next: pause
                    // while running, start while paused or reset.
                    ViewCompat.setAccessibilityDelegate(timeTextView, new AccessibilityAnnouncement(c.getString(R.string.timer_pause), false));
                    break;
                case PAUSED:
                    resetAddButton.setText(R.string.timer_reset);
                    resetAddButton.setContentDescription(null);
                    timeTextView.setClickable(true);
                    timeTextView.setActivated(false);
                    timeTextView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                    ViewCompat.setAccessibilityDelegate(timeTextView, new AccessibilityAnnouncement(c.getString(R.string.timer_start), true));
                    break;
                case MISSED:
                case EXPIRED:
                    String resetAddLabel = c.getString(R.string.timer_plus_one);
                    resetAddButton.setText(R.string.timer_add_minute);
                    resetAddButton.setContentDescription(resetAddLabel);
                    timeTextView.setClickable(false);
                    // Activating the text selects the active color from the state list built in
                    // onFinishInflate.
                    timeTextView.setActivated(true);
                    timeTextView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    break;
                case RESET:
                    resetAddButton.setVisibility(GONE);
                    timeTextView.setClickable(true);
                    timeTextView.setActivated(false);
                    timeTextView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                    ViewCompat.setAccessibilityDelegate(timeTextView, new AccessibilityAnnouncement(c.getString(R.string.timer_start), true));
                    break;
            }
        }
    }
}
