// Stand-in for the image loader library's engine job factory (not public): the executors and
// listeners every new load job gets, and the pool jobs are taken from. Called members only.
package jobs

class JobFactory(
    @JvmField val diskExecutor: Any?,
    @JvmField val sourceExecutor: Any?,
    @JvmField val unlimitedExecutor: Any?,
    @JvmField val animationExecutor: Any?,
    @JvmField val jobListener: Any?,
    @JvmField val resourceListener: Any?,
) {
    @JvmField
    var pool: Any? = null
}
