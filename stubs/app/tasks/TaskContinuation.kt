// Stand-in for a Play services Tasks internal (a continuation that hands a task's outcome on to a
// completion source), which the app's merged TaskDispatcher names in its kind 2. No job reaches it.
package app.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Kind 2: completes [source] with the finished task's result or its exception. */
class TaskContinuation(val kind: Int, private val source: TaskCompletionSource<Any?>) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        val exception = task.exception
        if (exception != null) source.setException(exception) else source.setResult(task.result)
        return null
    }
}
