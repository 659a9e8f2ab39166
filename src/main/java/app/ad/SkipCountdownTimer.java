/*
 * Counts down a caller-given time in one-second steps and shows the whole seconds left in
 * countdownText. At the end it hides that text, reveals closeButton and wires it to a
 * DispatchClickListener with the dialog and listener. The close button gets its handler only after
 * the countdown ends, and nothing runs until start() is called.
 */
package app.ad;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.action.DispatchClickListener;

import kotlin.jvm.functions.Function0;

public final class SkipCountdownTimer extends CountDownTimer {

    public final TextView countdownText; public final ImageView closeButton;

    public final Dialog dialog; public final Function0 listener;

    public SkipCountdownTimer(long millisInFuture, TextView countdownText, ImageView closeButton, Dialog dialog, Function0 listener) {
        super(millisInFuture, 1000); this.countdownText = countdownText; this.closeButton = closeButton;
        this.dialog = dialog; this.listener = listener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

        // For example, 2500 ms shows 2. Under 1000 ms the value is 0 and is skipped, so the last
        // number stays until onFinish.
        long second = millisUntilFinished / 1000;
        if (second > 0){countdownText.setText(String.valueOf(second)); }

    }

    @Override
    public final void onFinish() {

        countdownText.setVisibility(View.GONE); closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new DispatchClickListener(8,dialog,listener));

    }

}
