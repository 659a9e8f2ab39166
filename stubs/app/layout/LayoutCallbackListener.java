// Stand-in for the tap-target library's "run once laid out" helper (package-private in its ViewUtil),
// named by app.transition.GlobalLayoutListener: waits for the view's first layout, then removes
// itself and runs the task.
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

public class LayoutCallbackListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ViewTreeObserver observer;
    private final View view;
    private final Runnable task;

    public LayoutCallbackListener(ViewTreeObserver observer, View view, Runnable task) {
        this.observer = observer;
        this.view = view;
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver live = observer.isAlive() ? observer : view.getViewTreeObserver();
        live.removeOnGlobalLayoutListener(this);
        task.run();
    }
}
