// Stand-in for the tap-target library's private "target ready" step (it measures the target and
// starts the expand animation inside TapTargetView), named by app.transition.GlobalLayoutListener.
// No app code creates that listener and the library runs its own step, so this does nothing.
package app.transition;

import android.view.ViewGroup;

public class ViewAttachAction implements Runnable {
    public final DraggableView view;
    public final ViewGroup container;
    public final boolean attached;

    public ViewAttachAction(Object scope, DraggableView view, ViewGroup container, Object item, boolean attached) {
        this.view = view;
        this.container = container;
        this.attached = attached;
    }

    @Override
    public void run() {
    }
}
