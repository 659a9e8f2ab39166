/*
 * Supplies a per-thread random source by returning the calling thread's ThreadLocalRandom
 * instance.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import app.random.base.RandomBase

class RandomProvider: RandomBase() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
