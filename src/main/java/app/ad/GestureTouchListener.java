/*
 * Hands each touch to the stored GestureDetector and returns the detector's result, so the view
 * treats the event as consumed only when the detector reports it handled.
 */
package app.ad;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to the given GestureDetector.
public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector detector, int kind) {
        this.kind = kind;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every branch makes the same call, so kind does not change the outcome.
        switch(this.kind) {
            case 0:
                return this.detector.onTouchEvent(event);
            case 1:
                return this.detector.onTouchEvent(event);
            case 2:
                return this.detector.onTouchEvent(event);
            case 3:
                return this.detector.onTouchEvent(event);
            default:
                return this.detector.onTouchEvent(event);
        }
    }
}
