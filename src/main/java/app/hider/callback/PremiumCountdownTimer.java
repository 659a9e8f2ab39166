/*
 * A one-second countdown for the premium screen that writes hours, minutes and seconds into three
 * text views on each tick. When it ends, it swaps the offer panels and, if the activity's billing
 * helper passes its check, hands a stored price string to that helper. The timer holds both the
 * binding and the activity, so both stay referenced until it finishes or is cancelled.
 */
package app.hider.callback;

import android.os.CountDownTimer;

import com.callanix.lock.app.hider.ui.activity.PremiumActivity;

import app.binding.PremiumBinding;
import app.dialog.AppUtilKt;
import app.helpers.AndroidUtils;
import androidx.appcompat.widget.v_2;

import java.util.Arrays;
import java.util.Locale;

/**
 * Counts down once per second until the offer ends, then hides the timed offer panel and shows the
 * regular offer panel.
 */
public final class PremiumCountdownTimer extends CountDownTimer {
    public final PremiumBinding binding;
    public final PremiumActivity activity;

    public PremiumCountdownTimer(PremiumBinding binding, PremiumActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        PremiumBinding binding = this.binding;
        // The panels swap before the billing check, so the alternate layout appears even when no
        // price call follows.
        AndroidUtils.setGone(binding.offerPanel);
        AndroidUtils.setVisible(binding.alternateOfferLayout);
        PremiumActivity activity = this.activity;
        v_2 billingHelper = activity.getBillingHelper();
        // The helper is fetched again after the check instead of being reused. The call is skipped
        // if either fetch returns null or r() returns false.
        if (billingHelper != null && billingHelper.r()) {
            v_2 currentHelper = activity.getBillingHelper();
            if (currentHelper != null) {
                // The string passed comes from the key_offer_price_2 pref and is empty when that
                // pref is unset.
                currentHelper.l(AppUtilKt.getStringPref("key_offer_price_2", ""), new PremiumPriceUpdater(activity, binding, 5));
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: 90,061,000 ms gives 90061 s, that is 25 h 1 min 1 s. It is shown as 01, 01, 01
        // because hours wrap at 24.
        long totalSeconds = millisUntilFinished / 1000L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        long hours = totalSeconds / 3600L % 24L;
        PremiumBinding premiumBinding = this.binding;
        premiumBinding.hoursText.setText(String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1)));
        premiumBinding.minutesText.setText(String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1)));
        premiumBinding.secondsText.setText(String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1)));
    }
}
