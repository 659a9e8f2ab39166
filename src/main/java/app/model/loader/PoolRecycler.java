/*
 * LRU cache that hands each evicted PooledKey back to PooledKey's shared pool for reuse.
 */
package app.model.loader;

import java.util.ArrayDeque;

public final class PoolRecycler
        extends com.bumptech.glide.util.LruCache {

    public PoolRecycler(long j) {
        super(j);
    }

    /**
     * Offers the key back under the pool's own lock, the same lock obtain uses.
     */
    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        PooledKey pooledKey = (PooledKey) obj;
        pooledKey.getClass();
        ArrayDeque arrayDeque = PooledKey.pool;
        synchronized (arrayDeque) {
            arrayDeque.offer(pooledKey);
        }
    }
}
