// Stand-in for the tap-target library's click internals (TapTargetView's listener, outer circle
// centre, interactable flag, target bounds, last touch, radii and cancelable flag, all kept
// package-private or private there), which the app's merged click listener
// (app.listeners.ClickHandler kind 8) names. The library handles its own clicks and no app code
// creates such a listener, so that branch never runs. The text-layout and long-press fields
// (dismissed flag, width bounds, padding, title and description with their paints and layouts,
// target bounds, last touch) stand in for the same internals, named by app.transition's layout and
// long-click listeners, which no app code creates either.
package app.transition;

import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;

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
    public boolean dismissed;
    public int width;
    public int maxWidth;
    public int padding;
    public CharSequence text;
    public CharSequence subtitle;
    public TextPaint textPaint;
    public TextPaint subtitlePaint;
    public StaticLayout textLayout;
    public StaticLayout subtitleLayout;
    public final Rect hitRect = new Rect();
    public float downX;
    public float downY;

    public static double distance(int x1, int y1, int x2, int y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }
}
