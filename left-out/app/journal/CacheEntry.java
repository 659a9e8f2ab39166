/*
 * Tracks one cache key's state: for each of the owning cache's valueCount slots it holds a length
 * and a clean and dirty file in the cache directory, plus a readable flag and the current editor.
 */
package app.journal;

import diskcache.CacheEditor;

import java.io.File;

public final class CacheEntry {
    public boolean readable;
    public CacheEditor currentEditor;
    public final String key;
    public final long[] lengths;
    public final AudioViewHolder cache;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;

    public CacheEntry(AudioViewHolder cache, String key) {
        this.cache = cache;
        this.key = key;
        int j = cache.valueCount;
        this.lengths = new long[j];
        this.cleanFiles = new File[j];
        this.dirtyFiles = new File[j];
        StringBuilder keyBuilder = new StringBuilder(key).append('.');
        int truncateTo = keyBuilder.length();

        for (int i = 0; i < cache.valueCount; i++) {
            keyBuilder.append(i);
            this.cleanFiles[i] = new File(cache.directory, keyBuilder.toString());
            keyBuilder.append(".tmp");
            this.dirtyFiles[i] = new File(cache.directory, keyBuilder.toString());
            // Cutting back to "key." reuses the builder, so key "a" at slot 1 gives files "a.1"
            // and "a.1.tmp".
            keyBuilder.setLength(truncateTo);
        }
    }

    public final String joinLengths() {
        StringBuilder result = new StringBuilder();

        // Lengths {3, 10} give " 3 10"; an empty array gives "".
        for (long j : this.lengths) {
            result.append(' ').append(j);
        }

        return result.toString();
    }
}
