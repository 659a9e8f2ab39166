package content;

import binding.TitleBinding;

/**
 * Stand-in for AndroidX's ContentInfoCompat (its constructor is not public): a content payload
 * around the platform ContentInfo that TitleBinding holds.
 */
public final class ContentPayload {

    public final TitleBinding compat;

    public ContentPayload(TitleBinding compat) {
        this.compat = compat;
    }
}
