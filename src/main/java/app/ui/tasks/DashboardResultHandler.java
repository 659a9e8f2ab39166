/*
 * Serves the dashboard both as an activity-result callback and as the bottom navigation listener.
 * setProgressVisible toggles the transparent overlay and the activity's navOverlayVisible flag
 * together, so the two always agree. An OK result carrying data is forwarded with its two flags.
 * If the dashboard was opened from the clock home screen, the flags go back as this activity's
 * result; otherwise ClockHomeActivity is started with them.
 */
package app.ui.tasks;

import android.view.View;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.view.MenuItem;
import androidx.annotation.NonNull;
import com.google.android.material.navigation.NavigationBarView;
import core.DashboardTab;
import dialog.TabSelector;

import kotlin.Pair;
import app.helpers.AndroidUtils;

import com.callanix.lock.app.hider.dashboard.activity.DashboardActivity;
import com.callanix.lock.app.hider.ui.activity.ClockHomeActivity;

public final class DashboardResultHandler implements ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener {

    public final DashboardActivity activity;


    public DashboardResultHandler(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * GONE rather than INVISIBLE also takes the overlay out of layout when it is hidden.
     */
    public final void setProgressVisible(boolean z) {
        DashboardActivity dashboardActivity = this.activity;
        if (z) {
            dashboardActivity.navOverlayVisible = true;
            dashboardActivity.transparentView.setVisibility(View.VISIBLE);
        } else {
            dashboardActivity.navOverlayVisible = false;
            dashboardActivity.transparentView.setVisibility(View.GONE);
        }
    }

    /** A tap on the bottom bar selects that tab and moves the pager to its page. */
    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        for (DashboardTab tab : DashboardTab.values()) {
            if (tab.getItemId() == item.getItemId()) {
                // syncTab selects the bar's item again, which comes back here: only a new tab acts.
                if (TabSelector.instance.getSelectedTab() != tab) {
                    TabSelector.instance.setSelectedTab(tab);
                    this.activity.syncTab();
                    // The new page sets up the floating button and the buttons beside it.
                    this.activity.onPositionClick(9);
                }
                return true;
            }
        }
        // A menu id that matches no tab is reported as unhandled, so the bar does not show that
        // item as selected.
        return false;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        final DashboardActivity dashboardActivity = this.activity;
        // -1 is Activity.RESULT_OK. Cancelled and other results are ignored, and so is an OK
        // result without data.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data == null) {
                return;
            }
            // In this branch the dashboard finishes and hands the flags back to its caller instead
            // of opening another clock screen.
            if (dashboardActivity.isFromClockHome()) {
                Intent intent = new Intent();
                // Missing extras default to false, so the forwarded intent always carries both
                // keys.
                Intent intentPutExtra = intent.putExtra("IS_FROM_SPLASH", data.getBooleanExtra("IS_FROM_SPLASH", false));
                Intent intentPutExtra2 = intentPutExtra.putExtra("IS_CHANGE_LAUNCHER", data.getBooleanExtra("IS_CHANGE_LAUNCHER", false));
                dashboardActivity.setResult(-1, intentPutExtra2);
                dashboardActivity.finish();
                return;
            }
            // The same two flags, defaulted to false, are packed as name/value pairs for
            // startActivityWithExtras. This activity is not finished in this path.
            Pair[] intentExtraArr = {new Pair("IS_FROM_SPLASH", Boolean.valueOf(data.getBooleanExtra("IS_FROM_SPLASH", false))), new Pair("IS_CHANGE_LAUNCHER", Boolean.valueOf(data.getBooleanExtra("IS_CHANGE_LAUNCHER", false)))};
            AndroidUtils.startActivityWithExtras(dashboardActivity, ClockHomeActivity.class, intentExtraArr);
        }
    }
}
