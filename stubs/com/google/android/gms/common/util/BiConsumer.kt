// Stand-in for Play services' two-argument consumer (Play services base; not served here), named by
// the app's merged app.callbacks.DispatchRunnable.
package com.google.android.gms.common.util

fun interface BiConsumer<T, U> {
    fun accept(t: T, u: U)
}
