/*
 * Drives the dashboard's floating-button animations from the pager's scroll states and keeps the
 * selected tab in step with the page. It remembers the previous scroll state and reads and writes
 * the activity's fab animation state. That state is 1 after a show starts, 2 while a drag has not
 * yet moved, and 3 once hiding has begun or been forced to its end. The show runs when scrolling
 * stops, either at once or, if the hide is still running, through the activity's animator listener
 * attached to the hide set.
 */
package app.ui.tasks;

import android.animation.AnimatorSet;

import androidx.viewpager.widget.ViewPager;

import app.clock.ClockFragment;
import dialog.TabSelector;

import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

public final class PagerChangeListener implements ViewPager.OnPageChangeListener {

    public final DashboardActivity activity;
    /**
     * Starts at 0 (SCROLL_STATE_IDLE) and is overwritten at the end of every state callback.
     */
    public int lastScrollState;

    public PagerChangeListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
        this.lastScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        int i2 = this.lastScrollState;
        DashboardActivity dashboardActivity = this.activity;
        // Idle to settling, with no drag in between, starts the hide with the activity's animator
        // listener attached.
        if (i2 == 0 && i == 2) {
            dashboardActivity.getHideButtonsSet().addListener(dashboardActivity.getAnimatorListener());
            dashboardActivity.getHideButtonsSet().start();
            dashboardActivity.setFabAnimState(3);
        } else if (i2 == 2 && i == 1) {
            if (dashboardActivity.getShowButtonsSet().isStarted()) {
                dashboardActivity.getShowButtonsSet().cancel();
            }
            AnimatorSet animatorSet = dashboardActivity.getHideButtonsSet();
            if (animatorSet.isStarted()) {
                animatorSet.removeListener(dashboardActivity.getAnimatorListener());
            } else {
                animatorSet.start();
                animatorSet.end();
            }
            dashboardActivity.setFabAnimState(3);
        } else if (i != 1 && dashboardActivity.getFabAnimState() == 3) {
            AnimatorSet animatorSet2 = dashboardActivity.getHideButtonsSet();
            if (animatorSet2.isStarted()) {
                animatorSet2.addListener(dashboardActivity.getAnimatorListener());
            } else {
                dashboardActivity.onPositionClick(9);
                dashboardActivity.getShowButtonsSet().start();
                dashboardActivity.setFabAnimState(1);
            }
        } else if (i == 1) {
            dashboardActivity.setFabAnimState(2);
        }
        this.lastScrollState = i;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        DashboardActivity dashboardActivity = this.activity;
        // i2 is the pixel offset. A non-zero offset during a drag means the page really moved, so
        // the hide starts once, and state 3 stops it from starting again.
        if (dashboardActivity.getFabAnimState() == 2 && i2 != 0) {
            dashboardActivity.setFabAnimState(3);
            dashboardActivity.getHideButtonsSet().start();
        }
    }

    @Override
    public final void onPageSelected(int i) {
        DashboardActivity dashboardActivity = this.activity;
        // On page 0, a clock page whose hands are animating, with no new password being set or
        // changed, drops its pending password and redraws its hands.
        if (i == 0) {
            DashboardFragment currentPage = dashboardActivity.getCurrentFragment();
            if (currentPage instanceof ClockFragment) {
                ClockFragment clockFragment = (ClockFragment) currentPage;
                if (clockFragment.animateOnReset && clockFragment.handsAnimating && !clockFragment.settingNewPassword && !clockFragment.changingPassword) {
                    clockFragment.pendingPassword = null;
                    clockFragment.updateHands();
                }
            }
        }
        // The tab is derived from the page index, so TabSelector follows swipes as well as taps.
        TabSelector.instance.setSelectedTab(dashboardActivity.getTab().getTab(i));
        dashboardActivity.getPager().addOnPageChangeListener(new NoOpPageChangeListener());
    }
}
