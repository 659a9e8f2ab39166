package app.hider.callback;

import com.callanix.lock.app.hider.ui.activity.AllAppsActivity;

import kotlinx.coroutines.CoroutineScope;
import app.helpers.AndroidUtils;

/**
 * Has the same body as AllAppsRefreshTask: the list is refreshed only while the activity is alive.
 */
public final class AllAppsReloadTask extends c7.i implements j7.p_2 {
    public final AllAppsActivity activity;

    public AllAppsReloadTask(AllAppsActivity allAppsActivity, a7.d_2 continuation) {
        super(2, continuation);
        this.activity = allAppsActivity;
    }

    @Override
    public final a7.d_2 create(Object obj, a7.d_2 continuation) {
        return new AllAppsReloadTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body runs at once, and the unit value is always returned whatever the body yields.
        AllAppsReloadTask allAppsReloadTask = (AllAppsReloadTask) create((CoroutineScope) obj, (a7.d_2) continuation);
        V6.x_2 unit = V6.x_2.a;
        allAppsReloadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b7.a_2 coroutineSingletons = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(obj);
        AllAppsActivity allAppsActivity = this.activity;
        if (AndroidUtils.isActivityAlive(allAppsActivity)) {
            AllAppsActivity.refreshList(allAppsActivity);
        }
        return V6.x_2.a;
    }
}
