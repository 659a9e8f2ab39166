// Stand-in for a minified library holder that GenericTaskRunnable's kind 25 names: it keeps one
// closeable resource, which ResourceUtils.release closes. No job reaches kind 25.
package support

class ResourceHolder(@JvmField val resource: AutoCloseable?)

object ResourceUtils {
    @JvmStatic
    fun release(resource: AutoCloseable?) {
        try {
            resource?.close()
        } catch (e: Exception) {
        }
    }
}
