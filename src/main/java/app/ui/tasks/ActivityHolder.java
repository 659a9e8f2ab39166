/*
 * Holds a single dashboard activity reference, set once in the constructor and never reassigned.
 */
package app.ui.tasks;

import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;

public final class ActivityHolder {
    public final DashboardActivity activityRef;

    public ActivityHolder(DashboardActivity dashboardActivity) {
        this.activityRef = dashboardActivity;
    }
}
