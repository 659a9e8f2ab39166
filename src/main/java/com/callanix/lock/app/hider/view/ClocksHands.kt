/*
 * Shows a clock hand drawable and rotates it toward the current hour or minute with a
 * RotateAnimation that pivots at half the width and two thirds of the height. Each animate call
 * removes updateTask from the main-thread tickHandler, reads the time from Calendar, sets the
 * drawable and attaches an ImageViewHolder listener, given 0 for the hour hand and 1 for the
 * minute hand. Detaching clears the handler and the animation.
 */
package com.callanix.lock.app.hider.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import app.ui.DataFetcher
import app.ui.ImageViewHolder
import java.util.Calendar

class ClocksHands : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops pending updates and stops the hand animation once detached.
        tickHandler.removeCallbacksAndMessages(null)
        clearAnimation()
    }

    private var hourAngle = 0f
    @JvmField
    var minuteAngle = 0f
    var mHour = 0
    private var minute = 0f
    var firstTime = true
    val tickHandler = Handler(Looper.getMainLooper())
    var updateTask: Runnable = DataFetcher(DEFAULT_VALUE)

    fun animateHour(drawable: Drawable) {
        tickHandler.removeCallbacks(updateTask)
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR].toFloat()
        minute = calendar[Calendar.MINUTE].toFloat()
        // Minutes add up to 30 degrees within the hour; at 3:30 this is 15 + ((15/12·360) % 360 =
        // 90) = 105, so the animation ends at 255.
        hourAngle = minute / 60f * 360f / 12f + (12f + hour) / 12f * 360f % 360f
        val animation: Animation = RotateAnimation(
            0f,
            360f - hourAngle,
            width / 2.0f,
            height / 1.5f
        )
        // Keeps the end rotation after the animation finishes.
        animation.fillAfter = true
        setImageDrawable(drawable)
        setAnimation(animation)
        animation.setAnimationListener(ImageViewHolder(this, 0))
    }

    fun animateMinute(drawable: Drawable) {
        tickHandler.removeCallbacks(updateTask)
        // Starts from the current time, not from 0:0.
        val calendar = Calendar.getInstance()
        minute = calendar[Calendar.MINUTE].toFloat()
        // At minute 15 this is 90, so the animation ends at 270.
        minuteAngle = minute / 60f * 360f
        val animation: Animation = RotateAnimation(
            0f,
            360f - minuteAngle,
            width / 2.0f,
            height / 1.5f
        )
        animation.fillAfter = true
        setImageDrawable(drawable)
        setAnimation(animation)
        animation.setAnimationListener(ImageViewHolder(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Sets a fixed angle through the view's rotation, using the same pivot as the animations.
         */
        private fun resetHandView(
            hand: ClocksHands,
            angle: Float, icon: Drawable?
        ) {
            hand.pivotX = (hand.width / 2).toFloat()
            hand.pivotY = hand.height / 1.5f
            hand.setImageDrawable(icon)
            hand.rotation = angle
        }
    }
}
