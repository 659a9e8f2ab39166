// Stand-in for the image loader's failed result (served by no registry): the error drawable to show.
package app.imageload;

import android.graphics.drawable.Drawable;

public final class ViewRequest extends Request2 {
    public final Drawable drawable;

    public ViewRequest(Drawable drawable, Drawable placeholder, Options options) {
        super(placeholder, options);
        this.drawable = drawable;
    }
}
