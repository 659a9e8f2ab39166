/*
 * Runs one clock-screen job on the given ClockFragment, picked by the mode passed at construction.
 * The jobs create the click-sound player, reset or place the clock hands, show or hide the
 * first-password hint overlays, and tear down the tick callback, executor and player. Each mode
 * reads and writes the fragment's fields directly, so its outcome depends on flags such as
 * handsAnimating, settingNewPassword, changingPassword and awaitingInput, which
 * PasswordClickListener also reads and sets.
 */
package app.clock;

import static app.ui.tasks.ViewVisibilityUtils.hideViews;
import static app.ui.tasks.ViewVisibilityUtils.showViews;
import static app.dialog.AppUtilKt.getBooleanPref;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.callanix.lock.app.hider.R;
import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

import dialog.AppController;
import dialog.TabSelector;
import core.TimeUtils;

import java.util.ArrayList;

public final class FragmentRunnable implements Runnable {
    public final int mode;
    public final ClockFragment fragment;

    public FragmentRunnable(ClockFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ClockFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // MediaPlayer.create returns null when the sound cannot be prepared, and any
                // exception is only logged, so mediaPlayer can stay null; the teardown mode checks
                // for that before calling release.
                try {
                    fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), R.raw.clock_click);
                } catch (Exception e) {
                    Log.e("TAG", "Error initializing MediaPlayer", e);
                }
                break;

            case 1:
                if (!fragment.handsAnimating) {
                    fragment.resetClockHands(false);
                }
                break;

            case 2:
                String password = ClockFragment.getPassword();
                // The hints stay up only while a new password is being set, the stored password is
                // still "0330" and the first-time flag is true (its default). That path breaks
                // early, so the hide below is skipped.
                if (fragment.settingNewPassword && password != null && password.equals("0330")) {
                    if (getBooleanPref("IS_FIRST_TIME_PASSWORD_SET", true)) {
                        showViews(
                                fragment.transparentView,
                                fragment.animationView,
                                fragment.promptText,
                                fragment.promptIcon
                        );
                        fragment.showSlideMinuteHint();
                        break;
                    }
                }
                if (fragment.changingPassword) {
                    // pendingHighlight is set only in change-password mode, but every path that
                    // reaches this point hides the four overlay views.
                    fragment.pendingHighlight = true;
                }
                hideViews(
                        fragment.transparentView,
                        fragment.animationView,
                        fragment.promptText,
                        fragment.promptIcon
                );
                break;

            case 3:
                if (fragment.animationView != null) {
                    fragment.animationView.setVisibility(View.VISIBLE);
                }
                fragment.showCenterClickHint(true);
                break;

            case 4:
                // Teardown: unregisters tickRunnable, resets TimeUtils and drops this fragment's
                // adapter from the shared repository list. It then shuts the executor down unless
                // it is already shut down, which lets already-submitted tasks finish, and releases
                // the player.
                TabSelector.instance.removeCallback(fragment.tickRunnable);
                TimeUtils.reset();
                ((ArrayList) AppController.instance.getRepository().getAdapters()).remove(fragment.adapter);
                if (fragment.executor != null && !fragment.executor.isShutdown()) {
                    fragment.executor.shutdown();
                }
                if (fragment.mediaPlayer != null) {
                    fragment.mediaPlayer.release();
                }
                break;

            case 5:
                if (fragment.isReady()) {
                    // These are fixed rotations, 90 degrees for the hour hand and 180 for the
                    // minute hand, and they are applied only when isReady passes.
                    fragment.hourHand.setRotation(90);
                    fragment.minuteHand.setRotation(180);
                }
                break;

            case 6:
                if (fragment.animateOnReset) {
                    // pendingPassword is dropped and the hands are redrawn only while the hands
                    // are animating and neither password flow is active.
                    if (fragment.handsAnimating && !fragment.settingNewPassword && !fragment.changingPassword) {
                        fragment.pendingPassword = null;
                        fragment.updateHands();
                    }
                }
                break;

            case 7:
                fragment.resetClockHands(false);
                break;

            default:
                // The hands are reset with true, then the screen returns to its idle state:
                // default prompt text, both hands disabled, touch progress hidden, and both
                // transparent overlays gone, including the dashboard's own overlay when the host
                // is DashboardActivity.
                fragment.resetClockHands(true);
                if (fragment.isReady()) {
                    showViews(fragment.promptIcon, fragment.promptText);
                    fragment.awaitingInput = false;
                    fragment.promptText.setText(fragment.getString(R.string.desc_default_pass));
                    fragment.hourHand.setEnabled(false);
                    fragment.minuteHand.setEnabled(false);
                    fragment.resetOnTouch = false;
                    if (fragment.touchController != null) {
                        fragment.touchController.setProgressVisible(false);
                    }
                    if (fragment.getActivity() instanceof DashboardActivity) {
                        View view = ((DashboardActivity) fragment.getActivity()).transparentView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                    fragment.transparentView.setVisibility(View.GONE);
                    fragment.showCenterClickHint(false);
                }
                break;
        }
    }
}
