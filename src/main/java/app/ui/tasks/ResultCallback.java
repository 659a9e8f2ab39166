/*
 * Timer listener that serves one of two owners, chosen by mode. Mode 0 mirrors expired timers into
 * an ExpiredTimerActivity, and any other value refreshes a TimerFragment. The target is cast on
 * each call, so it must match the mode or a ClassCastException follows. For the activity, a timer
 * is added when it is or becomes expired, and removed when it stops being expired or is removed
 * while expired. For the fragment, additions and removals refresh the list and the fab, and
 * updates can stop ticking, move the pager or refresh the fab.
 */
package app.ui.tasks;

import java.util.List;

import com.callanix.lock.app.hider.dashboard.activity.ExpiredTimerActivity;

import clock.TimerFragment;
import dialog.AppController;
import listeners.TimerListener;
import app.launcher.actions.TimerModel;

public final class ResultCallback implements TimerListener {

    public final int mode;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onTimerRemoved(TimerModel timerModel) {
        switch (this.mode) {
            case 0:
                // This callback adds only expired timers to the activity, so removing a timer that
                // isn't expired needs no action.
                if (timerModel.isExpired()) {
                    ExpiredTimerActivity.removeExpiredTimer((ExpiredTimerActivity) this.target, timerModel);
                    break;
                }
                break;
            default:
                TimerFragment timerFragment = (TimerFragment) this.target;
                timerFragment.updateTimers();
                timerFragment.updateFab(9);
                // When the last timer is removed while the list view is showing, the fragment
                // switches to the create view.
                if (timerFragment.currentView == timerFragment.timersView && timerFragment.timerAdapter.getCount() == 0) {
                    timerFragment.showView(timerFragment.createView, null, false);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onTimerUpdated(TimerModel timerModel, TimerModel timerModel2) {
        List listL;
        switch (this.mode) {
            case 0:
                boolean zC = timerModel.isExpired();
                Object obj = this.target;
                // Old and new models are compared. Not-expired to expired adds the new model,
                // expired to not-expired removes the old one, and unchanged expiry does nothing.
                if (!zC && timerModel2.isExpired()) {
                    ((ExpiredTimerActivity) obj).addExpiredTimer(timerModel2);
                    break;
                } else if (timerModel.isExpired() && !timerModel2.isExpired()) {
                    ExpiredTimerActivity.removeExpiredTimer((ExpiredTimerActivity) obj, timerModel);
                    break;
                }
                break;
            default:
                TimerFragment timerFragment = (TimerFragment) this.target;
                // Updating stops when a timer leaves the running state.
                if (timerModel.isRunning() && !timerModel2.isRunning()) {
                    timerFragment.stopUpdating();
                }
                listL = AppController.instance.getTimers();
                int iIndexOf = listL.indexOf(timerModel2);
                // A timer that has just expired is brought into view with a smooth scroll, unless
                // it is already the current page.
                if (!timerModel.isExpired() && timerModel2.isExpired() && iIndexOf != timerFragment.timerPager.getCurrentItem()) {
                    timerFragment.timerPager.setCurrentItem(iIndexOf, true);
                } else if (timerFragment.currentView == timerFragment.timersView && iIndexOf == timerFragment.timerPager.getCurrentItem() && timerModel.state != timerModel2.state && (!timerModel.isPaused() || !timerModel2.isRunning())) {
                    timerFragment.updateFab(3);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onTimerAdded(TimerModel timerModel) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                if (timerModel.isExpired()) {
                    ((ExpiredTimerActivity) obj).addExpiredTimer(timerModel);
                    break;
                }
                break;
            default:
                TimerFragment timerFragment = (TimerFragment) obj;
                timerFragment.updateTimers();
                // When suppressFabUpdate is set, only the list is refreshed.
                if (!timerFragment.suppressFabUpdate) {
                    timerFragment.updateFab(9);
                    break;
                }
                break;
        }
    }
}
