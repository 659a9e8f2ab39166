package cache

/** The controller's in-memory cache. */
class CacheStore
