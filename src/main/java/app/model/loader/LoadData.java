/*
 * Holds what one model-load attempt needs: the key that identifies the source, an always empty
 * list of alternate keys, and the Glide DataFetcher that produces the data.
 */
package app.model.loader;

import java.util.Collections;
import java.util.List;

public final class LoadData {

    /**
     * Identifies the source for caching; must be non-null.
     */
    public final com.bumptech.glide.load.Key sourceKey;

    /**
     * Always the immutable empty list in this constructor.
     */
    public final List alternateKeys;

    public final com.bumptech.glide.load.data.DataFetcher fetcher;

    /**
     * A null key or fetcher throws at once from Preconditions.checkNotNull, so a LoadData never
     * holds nulls.
     */
    public LoadData(com.bumptech.glide.load.Key key, com.bumptech.glide.load.data.DataFetcher fetcher) {
        List emptyList = Collections.emptyList();
        com.bumptech.glide.util.Preconditions.checkNotNull(key, "Argument must not be null");
        this.sourceKey = (com.bumptech.glide.load.Key) key;
        com.bumptech.glide.util.Preconditions.checkNotNull(emptyList, "Argument must not be null");
        this.alternateKeys = (List) emptyList;
        com.bumptech.glide.util.Preconditions.checkNotNull(fetcher, "Argument must not be null");
        this.fetcher = fetcher;
    }
}
