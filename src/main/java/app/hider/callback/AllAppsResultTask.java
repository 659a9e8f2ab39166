/*
 * A coroutine body that decides where AllAppsActivity goes once the hidden app list is handled,
 * and routes each exit through the activity's interstitial ad call. If the app is the default
 * launcher, it sends an empty Intent that carries the isChange flag. Otherwise, only when
 * clearHiddenApp is set, it saves a pref asking for the hidden list to be cleared and sends an
 * Intent for HintLauncherActivity. If neither condition holds, nothing happens. create() and
 * invoke() only copy the three captured values into a new instance and run it at once.
 */
package app.hider.callback;

import android.content.Intent;

import com.callanix.lock.app.hider.ui.activity.AllAppsActivity;
import com.callanix.lock.app.hider.ui.activity.HintLauncherActivity;

import kotlinx.coroutines.CoroutineScope;
import app.dialog.AppUtilKt;

public final class AllAppsResultTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AllAppsActivity activity;
    /**
     * This flag is read only when the app is not the default launcher; false then means no pref
     * write and no navigation.
     */
    public final boolean clearHiddenApp;
    /**
     * This value reaches the caller only on the default launcher path, in the
     * IS_CHANGE_LIST_OF_HIDE_APP extra.
     */
    public final boolean isChange;

    public AllAppsResultTask(AllAppsActivity allAppsActivity, boolean clearHiddenApp, boolean isChange, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = allAppsActivity;
        this.clearHiddenApp = clearHiddenApp;
        this.isChange = isChange;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AllAppsResultTask(this.activity, this.clearHiddenApp, this.isChange, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AllAppsResultTask allAppsResultTask = (AllAppsResultTask) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        allAppsResultTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AllAppsActivity allAppsActivity = this.activity;
        if (AppUtilKt.isDefaultLauncher(allAppsActivity)) {
            Intent intent = new Intent();
            intent.putExtra("IS_CHANGE_LIST_OF_HIDE_APP", this.isChange);
            int defaultValue = AllAppsActivity.DEFAULT_VALUE;
            // The second argument is true on this path and false on the hint path;
            // showInterstitialAd decides what that changes.
            allAppsActivity.showInterstitialAd(intent, true);
        } else if (this.clearHiddenApp) {
            // The pref is written before the ad call, so it is saved even if that call throws.
            AppUtilKt.setBooleanPref("HAVE_TO_CLEAR_LIST_OF_HIDDEN_APP", true);
            Intent intent2 = new Intent(allAppsActivity, HintLauncherActivity.class);
            int defaultValue = AllAppsActivity.DEFAULT_VALUE;
            allAppsActivity.showInterstitialAd(intent2, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
