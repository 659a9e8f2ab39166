// Stand-in for the image loader itself (served by no registry here): the loader that
// app.imageload.ViewAttachListener hands a request back to. Nothing makes one.
package app.loader

import app.imageload.AppLockViewHolder

interface ImageLoader2 {
    fun enqueue(request: AppLockViewHolder)
}
