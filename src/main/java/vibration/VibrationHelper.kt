package vibration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The short buzz played when a drawn pattern is wrong. */
object VibrationHelper {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createEffect(): VibrationEffect = VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE)
}
