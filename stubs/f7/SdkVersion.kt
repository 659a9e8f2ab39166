// Stand-in for Kotlin's internal platform check (minified f7): the Android SDK level that c_2.b
// reads.
package f7

import android.os.Build

object SdkVersion {
    @JvmField
    val version: Int? = Build.VERSION.SDK_INT
}
