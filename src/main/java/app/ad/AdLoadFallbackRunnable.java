/*
 * Kind 0 gets the firebase namespace object through U4.g_2.c() and V5.k_2 and registers an
 * AdEventDispatcher of kind 1 on it. It then starts the task returned by b(), sending success to
 * TaskDispatcher 10 and failure to TaskFailureDispatcher 9, both holding the same
 * DispatchCallback. Any other kind ends the splash step.
 */
package app.ad;

import android.os.Handler;

import app.dispatch2.DispatchCallback;
import app.task.TaskFailureDispatcher;
import app.task2.TaskDispatcher;

import com.callanix.lock.app.hider.ui.activity.SplashActivity;
import com.technozer.customadstimer.AppDataUtils;

import app.helpers.AndroidUtils;

// Runs one splash step chosen by kind: fetching the remote config, or marking the first task
// done and moving the splash screen on.
public final class AdLoadFallbackRunnable implements Runnable {
    public final int kind;
    public final DispatchCallback target;

    public AdLoadFallbackRunnable(DispatchCallback dispatchCallback, int kind) {
        this.kind = kind;
        this.target = dispatchCallback;
    }

    @Override
    public final void run() {
        DispatchCallback dispatch = this.target;
        switch (kind) {
            case 0: {
                Handler handler = AppDataUtils.t;
                Class componentClass = V5.k_2.class;
                U4.g_2 firebaseApp = U4.g_2.c();
                V5.k_2 component = (V5.k_2) firebaseApp.b(componentClass);
                String namespace = "firebase";
                V5.b_2 remoteConfig = component.b(namespace);
                // AdEventDispatcher returns from a() without acting for kind 1, so config updates
                // are ignored here.
                remoteConfig.a(new AdEventDispatcher(remoteConfig, 1));
                remoteConfig.b().addOnSuccessListener(new TaskDispatcher(10, remoteConfig, dispatch)).addOnFailureListener(new TaskFailureDispatcher(dispatch, 9));
                break;
            }
            default: {
                Handler handler = AppDataUtils.t;
                SplashActivity splashActivity = (SplashActivity) dispatch.target;

                // The flag and the navigation are both skipped when the activity is no longer
                // alive.
                if (AndroidUtils.isActivityAlive(splashActivity)) {
                    splashActivity.setFirstTaskDone(true);
                    splashActivity.proceedToNextScreen();
                }
                break;
            }
        }
    }
}
