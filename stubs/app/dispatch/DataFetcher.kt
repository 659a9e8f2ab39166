// Stand-in for a library's minified data fetcher whose future CallbackDispatcher kind 0 resolves:
// it reads its value from a source on the host's executor.
package app.dispatch

import java.util.concurrent.Executor

class DataFetcher(@JvmField val host: Host, private val source: () -> Any?) {
    class Host(@JvmField val executor: Executor)

    fun fetch(): Any? = source()
}
