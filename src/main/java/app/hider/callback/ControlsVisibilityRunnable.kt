/*
 * Hides one group of video player overlay views, picked by type: 0 hides the action bar and
 * controller, 1 hides the backward seek icon and label, and any other value hides the forward
 * ones. TapGestureListener posts types 1 and 2 here 150 ms after showing those indicators.
 */
package app.hider.callback

import app.binding.VideoPlayerBinding
import app.helpers.AndroidUtils

class ControlsVisibilityRunnable(
    val binding: VideoPlayerBinding,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                AndroidUtils.setGone(binding.idActionBar)
                AndroidUtils.setGone(binding.idController)
            }
            1 -> {
                AndroidUtils.setGone(binding.ivBackward)
                AndroidUtils.setGone(binding.tvBackward)
            }
            else -> {
                AndroidUtils.setGone(binding.ivForward)
                AndroidUtils.setGone(binding.tvForward)
            }
        }
    }
}
