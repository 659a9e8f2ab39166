/*
 * Kind 0 gets the firebase namespace object and starts its b() task, sending success to
 * TaskDispatcher 8 and failure to TaskFailureDispatcher 8 with the same CallbackWrapper. Kind 1
 * marks the config as loaded and starts the update check on a live SplashActivity. Other kinds
 * call proceed on the wrapper.
 */
package app.ad;

import android.os.Handler;

import app.helpers.AndroidUtils;
import app.task.TaskFailureDispatcher;
import app.task2.TaskDispatcher;

import callbacks.CallbackWrapper;

import com.callanix.lock.app.hider.ui.activity.SplashActivity;
import com.technozer.customadstimer.AppDataUtils;

// Runs one splash step chosen by kind: fetching the remote config, marking the config as loaded,
// or letting the owner go on.
public final class AdLoadRunnable implements Runnable {
    public final int kind;
    public final CallbackWrapper target;

    public AdLoadRunnable(CallbackWrapper activityRef, int kind) {
        this.kind = kind;
        this.target = activityRef;
    }

    @Override
    public final void run() {
        CallbackWrapper ref = this.target;
        switch (kind) {
            case 0: {
                Handler handler = AppDataUtils.t;
                V5.b_2 customAdSetting = ((V5.k_2) U4.g_2
                        .c().b(V5.k_2.class)).b("firebase");
                // AdEventDispatcher ignores updates for kind 0, just as it does for kind 1.
                customAdSetting.a(new AdEventDispatcher(customAdSetting, 0));
                customAdSetting.b().addOnSuccessListener(new TaskDispatcher(8,
                        customAdSetting, ref)).addOnFailureListener(new TaskFailureDispatcher(ref,
                        8));
                break;
            }
            case 1: {
                Handler handler = AppDataUtils.t;
                // Only this branch checks for a null wrapper; the default branch calls proceed on
                // it directly.
                if (ref != null) {
                    SplashActivity splashActivity = (SplashActivity) ref.target;
                    if (AndroidUtils.isActivityAlive(splashActivity)) {
                        // setConfigLoaded comes first, so the flag is already set when
                        // checkForUpdate runs.
                        splashActivity.setConfigLoaded(true);
                        splashActivity.checkForUpdate();
                    }
                }
                break;
            }
            default: {
                Handler handler = AppDataUtils.t;
                ref.proceed();
                break;
            }
        }
    }

    /**
     * The language tag is not stored, and this constructor always selects kind 1.
     */
    public AdLoadRunnable(CallbackWrapper weakRef, String languageTag) {
        this.kind = 1;
        this.target = weakRef;
    }
}
