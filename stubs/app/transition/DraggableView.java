// Stand-in for the tap-target library's click internals (TapTargetView's listener, outer circle
// centre, interactable flag, target bounds, last touch, radii and cancelable flag, all kept
// package-private or private there), which the app's merged click listener
// (app.listeners.ClickHandler kind 8) names. The library handles its own clicks and no app code
// creates such a listener, so that branch never runs.
package app.transition;

import android.graphics.Rect;

public class DraggableView {
    public interface TransitionListener {
        void onTransitionOut(DraggableView view);

        void onTransitionEnd(DraggableView view);

        void onTransitionIn(DraggableView view);
    }

    public TransitionListener transitionListener;
    public int[] originalCenter;
    public boolean isTransitionEnabled;
    public boolean isOutsideTransitionEnabled;
    public final Rect scaledBounds = new Rect();
    public float lastTouchX;
    public float lastTouchY;
    public float scaledTouchRadius;
    public float originalTouchRadius;

    public static double distance(int x1, int y1, int x2, int y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }
}
