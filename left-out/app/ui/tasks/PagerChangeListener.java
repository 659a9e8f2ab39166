package app.ui.tasks;

import android.animation.AnimatorSet;

import androidx.viewpager.widget.ViewPager;

import app.clock.ClockFragment;
import core.TabSelector;
import pages.DashboardPage;

import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

/**
 * Hides the floating button while the pager moves and shows it when scrolling ends. Scroll states
 * are ViewPager's 0 idle, 1 dragging, 2 settling.
 */
public final class PagerChangeListener implements ViewPager.OnPageChangeListener {

    public final DashboardActivity activity;
    public int lastScrollState;

    public PagerChangeListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
        this.lastScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        int i2 = this.lastScrollState;
        DashboardActivity dashboardActivity = this.activity;
        // Idle to settling without a drag: hide now, and hideListener starts the show once the
        // hide ends.
        if (i2 == 0 && i == 2) {
            dashboardActivity.hideAnimator.addListener(dashboardActivity.hideListener);
            dashboardActivity.hideAnimator.start();
            dashboardActivity.fabAnimState = 3;
        } else if (i2 == 2 && i == 1) {
            if (dashboardActivity.showAnimator.isStarted()) {
                dashboardActivity.showAnimator.cancel();
            }
            AnimatorSet animatorSet = dashboardActivity.hideAnimator;
            if (animatorSet.isStarted()) {
                animatorSet.removeListener(dashboardActivity.hideListener);
            } else {
                animatorSet.start();
                animatorSet.end();
            }
            dashboardActivity.fabAnimState = 3;
        } else if (i != 1 && dashboardActivity.fabAnimState == 3) {
            AnimatorSet animatorSet2 = dashboardActivity.hideAnimator;
            if (animatorSet2.isStarted()) {
                animatorSet2.addListener(dashboardActivity.hideListener);
            } else {
                dashboardActivity.updateFab(9);
                dashboardActivity.showAnimator.start();
                dashboardActivity.fabAnimState = 1;
            }
        } else if (i == 1) {
            // Drag began: state 2 defers the hide until onPageScrolled reports a nonzero pixel
            // offset.
            dashboardActivity.fabAnimState = 2;
        }
        this.lastScrollState = i;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        DashboardActivity dashboardActivity = this.activity;
        if (dashboardActivity.fabAnimState == 2 && i2 != 0) {
            dashboardActivity.fabAnimState = 3;
            dashboardActivity.hideAnimator.start();
        }
    }

    @Override
    public final void onPageSelected(int i) {
        DashboardActivity dashboardActivity = this.activity;
        // On page 0, a clock whose hands are animating and that is not setting or changing a
        // password drops its pending password and redraws.
        if (i == 0) {
            DashboardPage currentPage = dashboardActivity.getCurrentPage();
            if (currentPage instanceof ClockFragment) {
                ClockFragment clockFragment = (ClockFragment) currentPage;
                if (clockFragment.animateOnReset && clockFragment.handsAnimating && !clockFragment.settingNewPassword && !clockFragment.changingPassword) {
                    clockFragment.pendingPassword = null;
                    clockFragment.updateHands();
                }
            }
        }
        TabSelector.instance.select(dashboardActivity.pagerAdapter.getTab(i).id);
        dashboardActivity.viewPager.addOnPageChangeListener(new NoOpPageChangeListener());
    }
}
