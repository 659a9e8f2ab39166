// Stand-in for the image loader's crossfade drawable (served by no registry): hands the crossfade
// from the old drawable to the new one to Android's TransitionDrawable over durationMillis; with
// fadeStart false the old drawable stays under the new one instead of fading out.
package drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import app.image.ImageScale;

public final class TransitionData extends TransitionDrawable {
    public TransitionData(Drawable start, Drawable end, ImageScale scale, int durationMillis, boolean fadeStart, boolean preferExactIntrinsicSize) {
        super(new Drawable[]{start != null ? start : new ColorDrawable(Color.TRANSPARENT), end != null ? end : new ColorDrawable(Color.TRANSPARENT)});
        setCrossFadeEnabled(fadeStart);
        startTransition(durationMillis);
    }
}
