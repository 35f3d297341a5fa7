package be.nordeno.cloudcall.main.ui.widget

import android.animation.Animator

/**
 * An Animator.AnimatorListener whose callbacks all do nothing, so a caller overrides only those it needs.
 */
interface SimpleAnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
