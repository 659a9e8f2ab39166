package app.task2;

import app.ad.AdConfigRunnable;
import app.ad.AdLoadRunnable;

import callbacks.CallbackWrapper;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The success listener of the splash's remote-config fetches, chosen by kind, on the main thread.
 * Kind 8 (the config step, second = its CallbackWrapper) marks the config loaded and goes on to
 * the update check; kind 10 (the first task, second = its DispatchCallback) stores the fetched
 * values and marks the first task done.
 */
public final class TaskDispatcher implements OnSuccessListener<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 8:
                new AdLoadRunnable((CallbackWrapper) second, 1).run();
                break;
            default:
                new AdConfigRunnable(0, second, first).run();
                break;
        }
    }
}
