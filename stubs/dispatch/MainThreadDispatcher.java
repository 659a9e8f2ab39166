package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for WorkManager's minified main-thread executor, built by the task executor that owns
 * it (owner, kind): runs each task on the main thread.
 */
public final class MainThreadDispatcher implements Executor {
    public final Object owner;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
