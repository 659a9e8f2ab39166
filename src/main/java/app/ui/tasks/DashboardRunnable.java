/*
 * Deferred dashboard action chosen by the code given at construction: 0 shows the native ad, and
 * any other value recreates the activity. Because every non-zero code falls to the default branch,
 * an unknown code causes a recreate rather than being ignored.
 */
package app.ui.tasks;

import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

public final class DashboardRunnable implements Runnable {

    public final int action;
    public final DashboardActivity activity;

    public DashboardRunnable(DashboardActivity dashboardActivity, int i) {
        this.action = i;
        this.activity = dashboardActivity;
    }

    @Override
    public final void run() {
        DashboardActivity dashboardActivity = this.activity;
        switch (this.action) {
            case 0:
                dashboardActivity.showNativeAd();
                break;
            default:
                dashboardActivity.recreate();
                break;
        }
    }
}
