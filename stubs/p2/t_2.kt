// Stand-in for an image loader's minified model-loader factory type, which ShimmerHolderBase
// implements: f builds a loader (s_2) with the multi-loader factory (y_2) it is handed.
package p2

interface t_2 {
    fun f(factory: y_2): s_2
}

// Stand-in for the image loader's multi-loader factory (minified). No member is called.
interface y_2

// Stand-in for the image loader's model loader type (minified). No member is called.
interface s_2

// Stand-in for the image loader's merged model loader (minified): keeps its source and kind.
class c_2(@JvmField val source: Any, @JvmField val kind: Int) : s_2
