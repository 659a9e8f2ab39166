// Stand-in for the Firebase Crashlytics crash handler internals (firebase-crashlytics; not served
// here): the controller's background worker, the task that records an uncaught exception (it
// logs it; no report is stored or sent) and the bounded wait for a task. Called members only.
package crash

import android.util.Log
import app.dispatch.ActionBarBinding
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException

/** Runs tasks one after another on its own thread. */
class BackgroundWorker {
    private val executor = Executors.newSingleThreadExecutor()

    fun submitTask(callable: Callable<*>): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        executor.execute {
            try {
                source.setResult(callable.call())
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }
}

class CrashController {
    @JvmField
    val backgroundWorker = BackgroundWorker()
}

/** Records an uncaught exception of a thread at the given time. */
class UncaughtExceptionTask(
    private val controller: CrashController,
    private val timestampMillis: Long,
    private val throwable: Throwable,
    private val thread: Thread,
    private val settings: ActionBarBinding?,
) : Callable<Any?> {
    override fun call(): Any? {
        Log.e("FirebaseCrashlytics", "Fatal exception at $timestampMillis on thread ${thread.name}", throwable)
        return null
    }
}

object TaskAwaiter {
    private const val TIMEOUT_MILLIS = 4000L

    /** Waits up to 4 s for the task to complete and returns its result. */
    @JvmStatic
    @Throws(InterruptedException::class, TimeoutException::class)
    fun await(task: Task<*>): Any? {
        val deadline = System.currentTimeMillis() + TIMEOUT_MILLIS
        while (!task.isComplete) {
            if (System.currentTimeMillis() >= deadline) throw TimeoutException()
            Thread.sleep(10)
        }
        return task.result
    }
}
