// Stand-in for the image loader library's engine internals (its load job, the factory of the
// resources it hands out, and the listener told when a job ends; not public). The job only holds
// what it is built with. Called members only.
package engine

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.executor.GlideExecutor

/** Told when a load job ends. */
interface JobListener

class LoadJob(
    @JvmField val diskCacheExecutor: GlideExecutor?,
    @JvmField val sourceExecutor: GlideExecutor?,
    @JvmField val sourceUnlimitedExecutor: GlideExecutor?,
    @JvmField val animationExecutor: GlideExecutor?,
    @JvmField val jobListener: JobListener?,
    @JvmField val resourceListener: JobListener?,
    @JvmField val pool: Pools.Pool<*>?,
) {
    companion object {
        /** Wraps a finished job's resource for its callbacks. */
        @JvmField
        val FACTORY: Any = Any()
    }
}
