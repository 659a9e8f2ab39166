/*
 * Cache key wrapper whose instances are recycled through a shared queue to cut allocations. obtain
 * reuses a pooled instance or makes a new one; PoolRecycler returns instances when they are
 * evicted. Equality and hash come only from the wrapped key.
 */
package app.model.loader;

import java.util.ArrayDeque;

public final class PooledKey {

    /**
     * Shared by all threads, so every access is synchronized on the deque itself.
     */
    public static final ArrayDeque pool = new ArrayDeque(0);
    public Object key;

    /**
     * Only the poll runs under the lock; the key is set afterwards, which is fine because the
     * instance is no longer in the pool.
     */
    public static PooledKey obtain(Object obj) {
        ArrayDeque arrayDeque = pool;
        PooledKey pooledKey;
        synchronized (arrayDeque) {
            pooledKey = (PooledKey) arrayDeque.poll();
        }
        if (pooledKey == null) {
            pooledKey = new PooledKey();
        }
        pooledKey.key = obj;
        return pooledKey;
    }

    /**
     * Compares wrapped keys; a null key throws NullPointerException.
     */
    public final boolean equals(Object obj) {
        boolean z;
        if (!(obj instanceof PooledKey)) {
            return false;
        }
        PooledKey pooledKey = (PooledKey) obj;
        pooledKey.getClass();
        if (this.key.equals(pooledKey.key)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Matches equals, so two wrappers of equal keys hash alike.
     */
    public final int hashCode() {
        return this.key.hashCode();
    }
}
