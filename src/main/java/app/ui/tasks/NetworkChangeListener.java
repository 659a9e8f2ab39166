/*
 * Reacts to connectivity changes for the dashboard. When the network comes back, it schedules a
 * ViewPostTask with code 16 on the main thread after one second. Losing the network does nothing.
 */
package app.ui.tasks;

import android.os.Handler;
import android.os.Looper;

import app.post.ViewPostTask;

import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;
import com.callanix.lock.app.hider.interfaces.ConnectivityReceiverListener;

public final class NetworkChangeListener implements ConnectivityReceiverListener {

    public final DashboardActivity activity;

    public NetworkChangeListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onNetworkChanged(boolean z) {
        DashboardActivity dashboardActivity = this.activity;
        if (z) {
            // The Handler is bound to the main looper, so the task runs on the UI thread whichever
            // thread delivers this callback.
            new Handler(Looper.getMainLooper()).postDelayed(new ViewPostTask(dashboardActivity, 16), 1000L);
        }
    }
}
