/*
 * Hosts one alert view, found by tag when the layout is attached, that slides down into place and
 * can be dragged sideways or upward to dismiss it. Showing can swap in a given card, runs the
 * slide-in, can queue a slide-out five seconds after it ends, and makes a click run the caller's
 * listener and slide the alert out. Touches reach a ViewDragHelper only while the alert is
 * visible. Its callbacks lock each drag to the first axis moved and choose where the view settles
 * on release, and computeScroll drives the settling frames. The showingInProgress flag, shared by
 * the animations and the drag callbacks, blocks new show requests until the alert is hidden again.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import kotlin.math.abs

/**
 * A dismissible alert notification layout that can be slid away off screen. When shown the
 * notification will stay on screen until dismissed, unless auto hide is set to true, then it
 * will slide in and out after a predefined number of seconds.
 */
class AlertNotificationLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * On release, a left edge more than a third of the layout's width from zero flings the
         * alert off that side, so a 1080 px wide layout gives a 360 px threshold.
         */
        private const val HORIZONTAL_SLIDE_OUT_RATIO_THRESHOLD = 3
        private const val DEFAULT_SHOW_ANIM_DURATION_MS = 300L
        private const val DEFAULT_TOAST_SHOWN_DURATION_MS = 5000L
    }

    private lateinit var alertView: View
    private lateinit var dragHelper: ViewDragHelper
    /**
     * Read from the alert's top on the first show only, then reused as the translationY target of
     * every later show.
     */
    private var topWhenShown: Int? = null
    private var animator: ViewPropertyAnimator? = null
    private var showingInProgress: Boolean = false
    /**
     * Kept as one instance so removeCallbacks can cancel an auto hide that is still pending.
     */
    private val slideOutRunnable = Runnable { slideToastOutTop() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The layout must hold a child tagged "alertView", and every touch and scroll override
        // reads it, so they rely on attachment having run first.
        alertView = findViewWithTag("alertView")
        dragHelper = ViewDragHelper.create(this, 1f, ViewDragHelperCallbacks())
    }

    override fun computeScroll() {
        super.computeScroll()
        if (alertView.visibility == View.VISIBLE) {
            // continueSettling returns true while a settle is still moving the view, and each
            // posted invalidation runs computeScroll again on the next frame.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    /**
     * While the alert is hidden nothing is intercepted, so touches go on to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        alertView.visibility == View.VISIBLE && dragHelper.shouldInterceptTouchEvent(ev)


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (alertView.visibility == View.VISIBLE) {
            dragHelper.processTouchEvent(event)
        }
        // Returning true consumes every touch that reaches this layout, even while the alert is
        // hidden.
        return true
    }

    fun showNotification(
        cardView: CardView? = null,
        autoHide: Boolean = true,
        clickListener: () -> Unit
    ) {
        // A null card keeps the current alert view.
        this.alertView = cardView ?: alertView
        slideToastFromTop(autoHide)
        alertView.setOnClickListener {
            clickListener.invoke()
            slideToastOutTop()
        }
    }

    private fun slideToastFromTop(autoHide: Boolean) {
        // Further show requests are ignored from the show animation's start until a slide-out
        // animation ends or a drag hides the alert.
        if (showingInProgress) {
            return
        }

        if (topWhenShown == null) {
            topWhenShown = alertView.top
        }

        alertView.visibility = View.VISIBLE
        // The view starts twice its own height above the layout before the animation brings it
        // down.
        alertView.top = -alertView.measuredHeight * 2

        // Cancels any running slide so two animations never drive translationY at once, and an
        // earlier alert's pending auto hide, so it can't slide this one out early.
        animator?.cancel()
        removeCallbacks(slideOutRunnable)
        animator = alertView.animate()
            .translationY(topWhenShown!!.toFloat())
            .setDuration(DEFAULT_SHOW_ANIM_DURATION_MS)
            .setListener(object : SimpleAnimationListener {

                override fun onAnimationStart(animation: Animator) {
                    showingInProgress = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (autoHide) {
                        // With auto hide, the alert slides out 5000 ms after the 300 ms slide-in
                        // ends.
                        postDelayed(slideOutRunnable, DEFAULT_TOAST_SHOWN_DURATION_MS)
                    }
                }
            }).apply { start() }
    }

    private fun slideToastOutTop() {
        // Slides to minus twice the measured height, so a 200 px tall alert ends at a translationY
        // of -400.
        animator = alertView.animate()
            .translationY((-alertView.measuredHeight * 2).toFloat())
            .setDuration(DEFAULT_SHOW_ANIM_DURATION_MS)
            .setListener(object : SimpleAnimationListener {

                override fun onAnimationEnd(animation: Animator) {
                    // The alert is hidden and can be shown again only once this animation has
                    // finished.
                    alertView.visibility = View.GONE
                    showingInProgress = false
                }
            }).apply { start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running slide so it doesn't keep animating the view after detachment.
        animator?.cancel()
    }

    inner class ViewDragHelperCallbacks : ViewDragHelper.Callback() {

        /**
         * Set once per drag by the first position change and reset to null when the helper goes
         * idle.
         */
        private var dragDirection: DragDirection? = null
        private var initialLeft = 0
        private var initialTop = 0

        override fun onViewPositionChanged(
            changedView: View, left: Int, top: Int, dx: Int, dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            if (dragDirection != null) {
                return
            }

            // A tie counts as vertical, so a first step of dx = 3 and dy = 3 locks the drag
            // vertically.
            dragDirection = if (abs(dx) > abs(dy)) {
                DragDirection.HORIZONTAL
            } else {
                DragDirection.VERTICAL
            }
        }

        /**
         * Only the alert view, matched by id, can be captured. Capturing cancels any slide
         * animation so it and the drag don't both move the view. It also records the start
         * position, which the clamps and settle targets use.
         */
        override fun tryCaptureView(view: View, pointerId: Int) =
            (view.id == alertView.id).apply {
                if (this) {
                    animator?.cancel()
                    initialLeft = view.left
                    initialTop = view.top
                }
            }


        /**
         * Horizontal drags keep the start top, and any downward step returns the start top, so the
         * view only moves up from where it started.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = when {
            dragDirection === DragDirection.HORIZONTAL -> initialTop
            dy > 0 -> initialTop
            else -> top
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = when {
            dragDirection === DragDirection.VERTICAL -> initialLeft
            else -> left
        }

        /**
         * Nonzero ranges let the helper count movement on both axes toward touch slop, and it also
         * uses them to scale settle durations.
         */
        override fun getViewHorizontalDragRange(child: View) =
            measuredWidth + child.measuredWidth

        override fun getViewVerticalDragRange(child: View) =
            child.measuredHeight * 2

        override fun onViewDragStateChanged(state: Int) {
            super.onViewDragStateChanged(state)
            if (state == ViewDragHelper.STATE_IDLE) {
                dragDirection = null
                // A view that settled above or beside the layout is hidden, and can be shown again.
                if (alertView.top < 0 || alertView.left < 0 || alertView.right > right) {
                    alertView.visibility = View.GONE
                    showingInProgress = false
                }
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {

            super.onViewReleased(releasedChild, xvel, yvel)
            // A slide beyond the threshold settles fully off that side at the width plus the
            // child's width, keeping the start top.
            val slideOutRange = measuredWidth / HORIZONTAL_SLIDE_OUT_RATIO_THRESHOLD
            val slideOutLeft = releasedChild.left < -slideOutRange
            val slideOutRight = releasedChild.left > slideOutRange

            when {
                slideOutLeft -> {
                    dragHelper.settleCapturedViewAt(
                        -(measuredWidth + releasedChild.measuredWidth), initialTop
                    )
                    invalidate()
                    return
                }
                slideOutRight -> {
                    dragHelper.settleCapturedViewAt(
                        measuredWidth + releasedChild.measuredWidth, initialTop
                    )
                    invalidate()
                    return
                }
            }

            when {
                // Otherwise the fling velocity decides the target: an upward fling goes above the
                // layout, a sideways fling goes off that side, and no fling returns the view to
                // where the drag began.
                yvel < 0 -> {
                    dragHelper.settleCapturedViewAt(initialLeft, -releasedChild.height * 2)
                }
                xvel > 0 -> {
                    dragHelper.settleCapturedViewAt(
                        measuredWidth + releasedChild.measuredWidth, initialTop
                    )
                }
                xvel < 0 -> {
                    dragHelper.settleCapturedViewAt(
                        -(measuredWidth + releasedChild.measuredWidth), initialTop
                    )
                }
                else -> {
                    dragHelper.settleCapturedViewAt(initialLeft, initialTop)
                }
            }

            // The invalidation starts the computeScroll loop that animates the settle.
            invalidate()
        }
    }

    enum class DragDirection {
        VERTICAL, HORIZONTAL
    }
}
