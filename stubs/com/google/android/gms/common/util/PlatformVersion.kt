// Stand-in for Play services' platform version check (Play services base; not served here), named
// by the app's merged app.callbacks.Dispatcher.
package com.google.android.gms.common.util

import android.os.Build

object PlatformVersion {
    @JvmStatic
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= 26
}
