// Stand-in for the image loader's request delegate type (served by no registry here): what
// app.imageload.RequestDelegate implements. Nothing starts a request here; no job reaches it.
package app.imageload

import androidx.lifecycle.DefaultLifecycleObserver

interface Disposable : DefaultLifecycleObserver {
    fun start()

    fun restart()
}
