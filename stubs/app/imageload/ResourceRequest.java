// Stand-in for the image loader's successful result (served by no registry): the loaded drawable,
// whether to show it without animation, and where it was served from.
package app.imageload;

import android.graphics.drawable.Drawable;

import cache.CacheStrategy;

public final class ResourceRequest extends Request2 {
    public final Drawable drawable;
    public final boolean skipAnimation;
    public final CacheStrategy cacheStrategy;

    public ResourceRequest(Drawable drawable, Drawable placeholder, Options options, boolean skipAnimation, CacheStrategy cacheStrategy) {
        super(placeholder, options);
        this.drawable = drawable;
        this.skipAnimation = skipAnimation;
        this.cacheStrategy = cacheStrategy;
    }
}
