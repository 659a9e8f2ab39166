// Stand-in for an image loader's memory-cache internals (a strong cache that keeps nothing and hands
// writes to a weak cache), which the app's merged dispatcher CallbackAdapter implements. The library
// keeps these types internal, and the app loads its images with Glide, so nothing makes one here.
package memcache

import android.graphics.Bitmap

class MemoryCache {
    class Key
}

class CacheValue

interface StrongCache {
    fun trimMemory(level: Int)

    fun get(key: MemoryCache.Key): CacheValue?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>)
}

interface WeakCache {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int)
}
