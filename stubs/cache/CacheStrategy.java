// Stand-in for the image loader's result source (served by no registry); the code asks only
// whether a result came from the memory cache.
package cache;

public enum CacheStrategy {
    MEMORY_CACHE
}
