package app.model.loader;

import java.util.Collections;
import java.util.List;

public final class LoadData {

    public final load.Key sourceKey;

    public final List alternateKeys;

    public final com.bumptech.glide.load.data.e_2 fetcher;

    public LoadData(load.Key key, com.bumptech.glide.load.data.e_2 fetcher) {
        List emptyList = Collections.emptyList();
        util.Preconditions2.checkNotNull(key, "Argument must not be null");
        this.sourceKey = (load.Key) key;
        util.Preconditions2.checkNotNull(emptyList, "Argument must not be null");
        this.alternateKeys = (List) emptyList;
        util.Preconditions2.checkNotNull(fetcher, "Argument must not be null");
        this.fetcher = fetcher;
    }
}
