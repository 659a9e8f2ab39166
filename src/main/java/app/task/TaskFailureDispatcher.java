package app.task;

import app.ad.AdLoadFallbackRunnable;
import app.callbacks2.ActionRunnable2;
import app.dispatch2.DispatchCallback;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The failure listener of the splash's remote-config fetches, chosen by kind, on the main thread.
 * A failed fetch does not stop the splash: kind 8 (the config step) counts the config as loaded and
 * restarts the loading steps; kind 9 (the first task) marks the first task done.
 */
public final class TaskFailureDispatcher implements OnFailureListener {
    public final Object target;
    public final int kind;

    public TaskFailureDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 8:
                // ActionRunnable2 handles every action type past 28 as this failure.
                new ActionRunnable2(-1, target, e).run();
                break;
            default:
                new AdLoadFallbackRunnable((DispatchCallback) target, kind).run();
                break;
        }
    }
}
