/*
 * One home-key listener shared by several screens; type decides how target is cast and what a
 * press or long press does. Type 0 takes the AppLockService overlay out of the window manager, 1
 * and 2 show a DialogUtil dialog with a finishing action, 3 sets ClockFragment state, and any
 * other value shows a dialog with PositionClickListener. Per type, both methods act the same
 * except for the code given to the dialog action.
 */
package app.lock;

import android.content.ComponentCallbacks;
import android.view.View;
import android.view.ViewManager;

import com.callanix.lock.app.hider.browser.BrowserActivity;
import com.callanix.lock.app.hider.browser.FinishTasksAction;
import com.callanix.lock.app.hider.interfaces.OnHomePressedListener;
import com.callanix.lock.app.hider.launcher_2.activity.LauncherGoogleActivity;
import com.callanix.lock.app.hider.services.AppLockService;

import app.base2.BaseActivity;
import app.base2.FinishAppAction;
import app.clock.ClockFragment;
import app.launcher.init.PositionClickListener;
import app.pagination.DialogUtil;

public final class HomeKeyListener implements OnHomePressedListener {
    public final int type;
    public final ComponentCallbacks target;

    /**
     * target must be the class that type expects (AppLockService, BaseActivity, BrowserActivity,
     * ClockFragment or LauncherGoogleActivity), or the first press throws ClassCastException.
     */
    public HomeKeyListener(ComponentCallbacks target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onHomeLongPressed() {
        switch (type) {
            case 0:
                // With no static window manager there is nothing to remove.
                ViewManager wm = AppLockService.windowManager;
                if (wm != null) {
                    AppLockService service = (AppLockService) target;
                    try {
                        View overlayView = service.getOverlay();
                        // Removes only when the overlay has a window token, is attached and is
                        // marked added, so removeView is not called for a view outside the window
                        // manager; any exception it still throws is swallowed.
                        if ((overlayView != null ? overlayView.getWindowToken() : null) != null) {
                            overlayView = service.getOverlay();
                            if (overlayView != null && overlayView.isAttachedToWindow()) {
                                if (AppLockService.overlayAdded) {
                                    wm.removeView(service.getOverlay());
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 1:
                BaseActivity baseActivity = (BaseActivity) target;
                // Long press passes code 1; a short press passes 0.
                DialogUtil.show(baseActivity, new FinishAppAction(baseActivity, 1));
                return;
            case 2:
                // Passes this listener rather than the activity, with code 0 here and 1 on a short
                // press.
                DialogUtil.show((BrowserActivity) target, new FinishTasksAction(this, 0));
                return;
            case 3:
                ClockFragment clockFragment = (ClockFragment) target;
                // Any one of the three flags is enough to return to the dashboard instead of
                // marking a refresh.
                if (clockFragment.changingPassword || clockFragment.showAdOnUnlock || clockFragment.settingNewPassword) {
                    clockFragment.setReturnToDashboard(true);
                } else {
                    clockFragment.setRefreshPending(true);
                }
                return;
            default:
                LauncherGoogleActivity launcherGoogleActivity = (LauncherGoogleActivity) target;
                // Long press passes 10; a short press passes 9.
                DialogUtil.show(launcherGoogleActivity, new PositionClickListener(launcherGoogleActivity, 10));
        }
    }

    @Override
    public void onHomePressed() {
        switch (type) {
            case 0:
                ViewManager wm = AppLockService.windowManager;
                // Same guarded overlay removal as on a long press.
                if (wm != null) {
                    AppLockService service = (AppLockService) target;
                    try {
                        View overlayView = service.getOverlay();
                        if ((overlayView != null ? overlayView.getWindowToken() : null) != null) {
                            overlayView = service.getOverlay();
                            if (overlayView != null && overlayView.isAttachedToWindow()) {
                                if (AppLockService.overlayAdded) {
                                    wm.removeView(service.getOverlay());
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 1:
                BaseActivity baseActivity = (BaseActivity) target;
                // Code 0 here against 1 for a long press.
                DialogUtil.show(baseActivity, new FinishAppAction(baseActivity, 0));
                return;
            case 2:
                DialogUtil.show((BrowserActivity) target, new FinishTasksAction(this, 1));
                return;
            case 3:
                ClockFragment clockFragment = (ClockFragment) target;
                // Same flag rule as on a long press.
                if (clockFragment.changingPassword || clockFragment.showAdOnUnlock || clockFragment.settingNewPassword) {
                    clockFragment.setReturnToDashboard(true);
                } else {
                    clockFragment.setRefreshPending(true);
                }
                return;
            default:
                LauncherGoogleActivity launcherGoogleActivity = (LauncherGoogleActivity) target;
                DialogUtil.show(launcherGoogleActivity, new PositionClickListener(launcherGoogleActivity, 9));
        }
    }
}
