/*
 * Keeps an ImageView's animated drawable in step with a lifecycle: the drawable runs while the
 * owner is started and stops once the owner is stopped. Drawables that are not Animatable are
 * ignored. replaceDrawable stops the old drawable before the swap so it does not keep running,
 * then applies the current state to the new one. Equality and hash use only the ImageView, so two
 * controllers for the same view compare equal.
 */
package app.imagecontrol

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AnimatableImageController(
    @JvmField val imageView: ImageView,
) : DefaultLifecycleObserver {
    private var started = false

    private fun updateAnimation() {
        val animatable = imageView.drawable as? Animatable ?: return
        if (started) animatable.start()
        else animatable.stop()
    }

    fun replaceDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is AnimatableImageController && imageView == other.imageView
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
