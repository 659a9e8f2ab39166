// Stand-in for the image loader's result of one request (a library folded into the build and
// served by no registry): the drawable that stood in the view before the result came, and the
// request's options (the scale it was sized with). Nothing here loads images.
package app.imageload;

import android.graphics.drawable.Drawable;

import app.image.ImageScale;

public abstract class Request2 {
    private final Drawable placeholder;
    private final Options options;

    protected Request2(Drawable placeholder, Options options) {
        this.placeholder = placeholder;
        this.options = options;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public Options getOptions() {
        return options;
    }

    /** The request's options. */
    public static final class Options {
        public final ImageScale scale;

        public Options(ImageScale scale) {
            this.scale = scale;
        }
    }
}
