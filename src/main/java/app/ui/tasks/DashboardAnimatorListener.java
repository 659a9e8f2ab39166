/*
 * Decides what follows when a dashboard button animation ends, using the action code given at
 * construction. Code 0 asks the current page to show the floating button, and code 1 asks it to
 * show the left and right buttons. Any other code detaches the activity's animator listener from
 * the hide set and lets the page set up its buttons through onPositionClick(9). It then starts the
 * show set and records fab state 1.
 */
package app.ui.tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

public final class DashboardAnimatorListener extends AnimatorListenerAdapter {

    public final int action;
    public final DashboardActivity activity;

    public DashboardAnimatorListener(DashboardActivity dashboardActivity, int i) {
        super();
        this.action = i;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DashboardActivity dashboardActivity = this.activity;
        switch (this.action) {
            case 0:
                DashboardFragment page = dashboardActivity.getCurrentFragment();
                // With no current page, nothing is shown for codes 0 and 1.
                if (page != null) {
                    page.showFab(dashboardActivity.getFabButton());
                    break;
                }
                break;
            case 1:
                DashboardFragment page2 = dashboardActivity.getCurrentFragment();
                if (page2 != null) {
                    page2.showButtons(dashboardActivity.getLeftButton(), dashboardActivity.getRightButton());
                    break;
                }
                break;
            default:
                // Detaching here means a later run of the hide set does not repeat this show step,
                // unless PagerChangeListener attaches the listener again.
                dashboardActivity.getHideButtonsSet().removeListener(dashboardActivity.getAnimatorListener());
                dashboardActivity.onPositionClick(9);
                dashboardActivity.getShowButtonsSet().start();
                dashboardActivity.setFabAnimState(1);
                break;
        }
    }
}
