/*
 * Serializes acquire and release of the base object pool by running each call under one shared
 * lock object.
 */
package pool

import pools.SimpleObjectPool

class SynchronizedPool(maxSize: Int) : SimpleObjectPool(maxSize) {
    val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
