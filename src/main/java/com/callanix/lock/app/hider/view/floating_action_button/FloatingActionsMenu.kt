/*
 * onFinishInflate takes the inflated children as the action buttons and adds the toggle after
 * them, so it sits at the bottom. It then hides the buttons and builds one fade-in and one
 * fade-out animation for all of them. The fade-in makes the buttons visible as it starts; the
 * fade-out hides them when it ends, but only if the menu is still collapsed. collapse() clears
 * isExpanded, disables the buttons through delegateGroup and swaps the running fade.
 */
package com.callanix.lock.app.hider.view.floating_action_button

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.listeners.ClickHandler
import com.callanix.lock.app.hider.R

/**
 * A vertical menu of floating action buttons: the buttons placed in it show above a toggle button
 * that expands and collapses them (ClickHandler kind 15).
 */
class FloatingActionsMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Read by the fade-out's end listener as well as by collapse.
     */
    var isExpanded = false

    /** The menu's action buttons; they take touches only while the menu is expanded. */
    var delegateGroup: DelegateGroup? = null

    val expandAnimation = AnimatorSet()
    val collapseAnimation = AnimatorSet()

    private val toggleButton = FloatingActionButton(context)

    init {
        orientation = VERTICAL
        toggleButton.setIcon(R.drawable.ic_add)
        toggleButton.setOnClickListener(ClickHandler(this, 15))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Taken before the toggle is added, so the toggle is never faded, hidden or disabled.
        val buttons = (0 until childCount).map { getChildAt(it) }
        addView(toggleButton)
        delegateGroup = DelegateGroup(buttons)
        // GONE, so a collapsed menu takes up no space.
        buttons.forEach { it.visibility = View.GONE }
        expandAnimation.playTogether(buttons.map { ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f) })
        expandAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                buttons.forEach { it.visibility = View.VISIBLE }
            }
        })
        collapseAnimation.playTogether(buttons.map { ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0f) })
        collapseAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!isExpanded) buttons.forEach { it.visibility = View.GONE }
            }
        })
    }

    fun collapse() {
        if (isExpanded) {
            isExpanded = false
            delegateGroup?.enabled = false
            // Cancels the fade-in so the two animators do not both drive alpha.
            expandAnimation.cancel()
            collapseAnimation.start()
        }
    }

    class DelegateGroup(private val buttons: List<View>) {
        /**
         * The setter does not run for the initial false, so each button keeps its own enabled
         * state until the first assignment.
         */
        var enabled = false
            set(value) {
                field = value
                buttons.forEach { it.isEnabled = value }
            }
    }
}
