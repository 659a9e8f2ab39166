package app.hider.callback;

import com.callanix.lock.app.hider.ui.activity.MediaActivity;

import kotlinx.coroutines.CoroutineScope;

/**
 * Rebuilds the media list, passing toAnimate through unchanged.
 */
public final class MediaRefreshTask extends c7.i implements j7.p_2 {
    public final MediaActivity activity;
    public final boolean toAnimate;

    public MediaRefreshTask(MediaActivity mediaActivity, boolean toAnimate, a7.d_2 continuation) {
        super(2, continuation);
        this.activity = mediaActivity;
        this.toAnimate = toAnimate;
    }

    @Override
    public final a7.d_2 create(Object obj, a7.d_2 continuation) {
        return new MediaRefreshTask(this.activity, this.toAnimate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body runs at once, and the unit value is always returned.
        MediaRefreshTask mediaRefreshTask = (MediaRefreshTask) create((CoroutineScope) obj, (a7.d_2) continuation);
        V6.x_2 unit = V6.x_2.a;
        mediaRefreshTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b7.a_2 coroutineSingletons = b7.a_2.COROUTINE_SUSPENDED;
        h1.a_2.Y(obj);
        int defaultValue = MediaActivity.DEFAULT_VALUE;
        this.activity.setupRecyclerView(this.toAnimate);
        return V6.x_2.a;
    }
}
