/*
 * Counts down once and, on finishing, sets ResultUtils.adDelayElapsed, the flag
 * AdHelper.showInterstitial checks before it shows a ready interstitial.
 */
package app.ad;

import android.os.CountDownTimer;

import h1.ResultUtils;

public final class AdDelayTimer extends CountDownTimer {
    public AdDelayTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public final void onFinish() {
        ResultUtils.adDelayElapsed = true;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
