/*
 * Reacts to an ad being closed by moving on from the clock screen, with the mode given at
 * construction picking where to go. Each branch first checks that the fragment is still attached,
 * not being removed and has an activity, because the callback can arrive after the fragment is
 * gone. Modes 0 and 3 open RecoveryActivity with different extras. Mode 2 turns on the app-lock
 * flag before opening ClockHomeActivity, and any other mode opens ClockHomeActivity carrying
 * fromSplash.
 */
package app.clock;

import android.content.Intent;

import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity;
import com.callanix.lock.app.hider.ui.activity.RecoveryActivity;
import com.callanix.lock.app.hider.util.Constant;

import kotlin.Pair;

public final class AdCloseListener implements app.ad.AdCloseListener {
    public final int mode;
    public final ClockFragment fragment;

    public AdCloseListener(ClockFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onAdClose() {
        ClockFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                if (fragment.isAdded() && !fragment.isRemoving() && fragment.getActivity() != null) {
                    // When the fragment was opened for a result, the two extras go to
                    // launchRecovery; otherwise the fragment starts RecoveryActivity itself with
                    // the same extras.
                    if (fragment.getOpenedForResult()) {
                        fragment.launchRecovery(
                                new Pair("IS_UPDATE_PASS", fragment.showAdOnUnlock),
                                new Pair("IS_FROM_PATTERN_LOCK", true)
                        );
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), RecoveryActivity.class)
                                .putExtra("IS_UPDATE_PASS", fragment.showAdOnUnlock)
                                .putExtra("IS_FROM_PATTERN_LOCK", true);

                        fragment.startActivity(intent);
                    }
                    // showAdOnUnlock is cleared after it is sent as IS_UPDATE_PASS, so a later
                    // close in this mode sends false unless the fragment sets the flag again.
                    fragment.showAdOnUnlock = false;
                }
                break;

            case 1:
                if (fragment.isAdded() && !fragment.isRemoving() && fragment.getActivity() != null) {
                    fragment.navigateToClockHome(ClockHomeActivity.class, new Pair("IS_FROM_SPLASH", fragment.fromSplash));
                }
                break;

            case 2:
                if (fragment.isAdded() && !fragment.isRemoving() && fragment.getActivity() != null) {
                    Constant.isAppLockEnabled = true;
                    fragment.navigateToClockHome(ClockHomeActivity.class);
                }
                break;

            case 3:
                if (fragment.isAdded() && !fragment.isRemoving() && fragment.getActivity() != null) {
                    Intent recoveryIntent = new Intent(fragment.getActivity(), RecoveryActivity.class)
                            .putExtra("IS_FROM_CLOCK", true)
                            .putExtra("IS_RESET", true);

                    // The result comes back to the fragment tagged with request code 101, so its
                    // result handling must check that code.
                    fragment.startActivityForResult(recoveryIntent, 101);
                }
                break;

            // Any mode outside 0 to 3 behaves exactly like mode 1.
            default:
                if (fragment.isAdded() && !fragment.isRemoving() && fragment.getActivity() != null) {
                    fragment.navigateToClockHome(ClockHomeActivity.class, new Pair("IS_FROM_SPLASH", fragment.fromSplash));
                }
                break;
        }
    }
}
