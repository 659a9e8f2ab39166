package app.hider.callback;

import com.callanix.lock.app.hider.ui.activity.BrowseMediaActivity;

import kotlinx.coroutines.CoroutineScope;
import app.helpers.AndroidUtils;

/**
 * Runs the liveness check on the browse activity and always completes with the unit value.
 */
public final class BrowseMediaLoadTask extends c7.i implements j7.p_2 {
    public final BrowseMediaActivity activity;

    public BrowseMediaLoadTask(BrowseMediaActivity browseMediaActivity, a7.d_2 continuation) {
        super(2, continuation);
        this.activity = browseMediaActivity;
    }

    @Override
    public final a7.d_2 create(Object obj, a7.d_2 continuation) {
        return new BrowseMediaLoadTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body runs at once, and the unit value is returned regardless of the check.
        BrowseMediaLoadTask browseMediaLoadTask = (BrowseMediaLoadTask) create((CoroutineScope) obj, (a7.d_2) continuation);
        V6.x_2 unit = V6.x_2.a;
        browseMediaLoadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b7.a_2 coroutineSingletons = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(obj);
        AndroidUtils.isActivityAlive(this.activity);
        return V6.x_2.a;
    }
}
