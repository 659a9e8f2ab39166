// Stand-in for a transport library's work initializer (minified), built by MultiTypeHolder.get()
// from its four providers. No injection graph runs here, so nothing asks it to schedule.
package listener

import dispatch.Dispatcher
import java.util.concurrent.Executor

class ListenerHolder(
    @JvmField val executor: Executor,
    @JvmField val store: Dispatcher,
    @JvmField val scheduler: ListenerSource,
    @JvmField val guard: i4.c_2,
)
