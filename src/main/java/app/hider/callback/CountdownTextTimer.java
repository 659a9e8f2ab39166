/*
 * A CountDownTimer that ticks once a second and writes the remaining time into one of two view
 * bindings, chosen by kind. Kind 0 casts the binding to OnboardingBinding and fills its subtitle
 * with one HH:MM:SS string. Any other kind casts the binding to a different type and fills three
 * text views with hours, minutes and seconds. The caller must pass a binding whose type matches
 * kind, or the cast throws on the first tick. onFinish() also dispatches on kind, but neither
 * branch changes a view.
 */
package app.hider.callback;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.OnboardingBinding;

import java.util.Arrays;
import java.util.Locale;

public final class CountdownTextTimer extends CountDownTimer {
    public final int kind;
    /**
     * The field is typed as Object because its real type depends on kind, and each onTick branch
     * casts it.
     */
    public final Object binding;

    public CountdownTextTimer(Object viewBinding, long millisInFuture, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.binding = viewBinding;
    }

    private final void onFinishA() {
    }

    private final void onFinishB() {
        int currentKind = kind;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                onFinishA();
                return;
            default:
                onFinishB();
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            case 0:
                {
                    // Worked example: 3,725,400 ms gives 3725 s, which is hours 1, minutes 2 and
                    // seconds 5, shown as 01:02:05. Hours wrap modulo 24, so 25 hours left shows
                    // as 01.
                    long totalSeconds = millisUntilFinished / 1000L;
                    long minutes = totalSeconds % 3600L / 60L;
                    long seconds = totalSeconds % 60L;
                    long hours = totalSeconds / 3600L % 24L;
                    ((OnboardingBinding) binding).subtitleText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3)));
                    return;
                }
            default:
                {
                    // This branch splits the time the same way as kind 0, but formats each part
                    // separately as two digits into its own view.
                    long totalSeconds = millisUntilFinished / 1000L;
                    long minutes = totalSeconds % 3600L / 60L;
                    long seconds = totalSeconds % 60L;
                    long hours = totalSeconds / 3600L % 24L;
                    com.google.firebase.messaging.o_2 timerBinding = (com.google.firebase.messaging.o_2) this.binding;
                    ((AppCompatTextView) timerBinding.d).setText(String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1)));
                    ((AppCompatTextView) timerBinding.f_4).setText(String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1)));
                    ((AppCompatTextView) timerBinding.g).setText(String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1)));
                    return;
                }
        }
    }
}
