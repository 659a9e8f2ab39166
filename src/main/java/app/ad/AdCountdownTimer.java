/*
 * Counts down five seconds in one-second steps and writes the whole seconds left into
 * countdownText. When time runs out it hides contentLayout, shows imageView and only then gives
 * skipLayout a click handler built from activity, dialog and listener. Nothing happens until the
 * caller calls start().
 */
package app.ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.action.DispatchClickListener;

import kotlin.jvm.functions.Function0;

public final class AdCountdownTimer extends CountDownTimer {

    public final TextView countdownText; public final LinearLayout contentLayout; public final ImageView imageView;

    public final LinearLayout skipLayout; public final Activity activity; public final Dialog dialog;

    public final Function0 listener;

    public AdCountdownTimer(TextView countdownText, LinearLayout contentLayout, ImageView imageView, LinearLayout skipLayout,
                      Activity activity, Dialog dialog, Function0 listener) {
        // 5000 ms in total with a 1000 ms interval, so ticks come about once a second for five
        // seconds.
        super(5000, 1000); this.countdownText = countdownText; this.contentLayout = contentLayout;
        this.imageView = imageView; this.skipLayout = skipLayout;
        this.activity = activity;this.dialog = dialog; this.listener = listener; }

    @Override
    public final void onTick(long millisUntilFinished) {

        // Integer division truncates, so 3400 ms gives 3. Anything under 1000 ms gives 0 and is
        // skipped, so the last non-zero value stays shown until onFinish.
        long second = millisUntilFinished / 1000;
        if (second > 0){countdownText.setText(String.valueOf(second)); }

    }

    @Override
    public final void onFinish() {

        contentLayout.setVisibility(View.GONE); imageView.setVisibility(View.VISIBLE);
        skipLayout.setOnClickListener(new DispatchClickListener(activity, dialog, listener,13));

    }

}
