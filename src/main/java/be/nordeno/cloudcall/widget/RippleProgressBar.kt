/*
 * Animated ripple loader that draws up to three concentric circles, each growing outward from the
 * centre while fading. Every circle has an index that counts down from 99 on each 10 ms tick, at
 * its own speed. A smaller index gives a larger radius and a lower alpha over one base RGB colour.
 * The second and third circles start once the first circle's index reaches 50 and 33. The tick
 * loop keeps reposting itself only while the view is visible.
 */
package be.nordeno.cloudcall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import be.nordeno.cloudcall.R
import kotlin.math.roundToInt

class RippleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    /**
     * Records which of the three circles has started; only the first one runs from the beginning.
     */
    private var start = booleanArrayOf(true, false, false)
    /**
     * Countdown for each circle, reset to 99 whenever it reaches zero or below.
     */
    private var index = intArrayOf(MAX_INDEX_VALUE, MAX_INDEX_VALUE, MAX_INDEX_VALUE)
    /**
     * Decrement per tick, so the second and third circles cycle two and three times as fast as the
     * first.
     */
    private val increments = intArrayOf(1, 2, 3)
    private var baseColor = DEFAULT_COLOR

    private val runnable = Runnable {
        index[0] -= increments[0]
        if (start[1]) index[1] -= increments[1]
        if (start[2]) index[2] -= increments[2]
        // The second circle's index goes 99, 97, …, 1, -1 and resets at -1; the third goes 99, 96,
        // …, 3, 0 and resets at 0.
        for (i in index.indices) if (index[i] <= 0) index[i] = MAX_INDEX_VALUE
        // The first circle steps by one, so it hits 50 exactly after 49 ticks and 33 after 66
        // ticks.
        if (index[0] == HALF_VALUE) start[1] = true
        if (index[0] == ONE_THIRD) start[2] = true
        // The loop stops while the view is hidden; setVisibility posts a new tick when visibility
        // changes.
        if (visibility == VISIBLE) update()
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RippleProgressBar)
            val color = a.getColor(R.styleable.RippleProgressBar_progressRippleColor, Color.DKGRAY)
            // Keeps only the RGB bits as six upper-case hex digits and drops the alpha, e.g.
            // 0xFF123456 becomes "#123456".
            baseColor = String.format("#%06X", 0xFFFFFF and color)
            // Removes the leading '#' so that getColor can prepend its own alpha.
            baseColor = baseColor.substring(1)
            paint.color = Color.parseColor("#$baseColor")
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val width = this.width
        val height = this.height
        // The centre is rounded to a whole pixel.
        val cx = (width / 2.0f).roundToInt().toFloat()
        val cy = (height / 2.0f).roundToInt().toFloat()
        paint.color = Color.parseColor(getColor(index[0]))
        var radius = getRadius(width, height, index[0])
        canvas.drawCircle(cx, cy, radius, paint)

        if (start[1]) {
            paint.color = Color.parseColor(getColor(index[1]))
            radius = getRadius(width, height, index[1])
            canvas.drawCircle(cx, cy, radius, paint)
        }

        if (start[2]) {
            paint.color = Color.parseColor(getColor(index[2]))
            radius = getRadius(width, height, index[2])
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        update()
    }

    private fun update() {
        invalidate()
        // One tick is pending at a time, however often the visibility is set.
        removeCallbacks(runnable)
        postDelayed(runnable, DELAY_IN_MILLIS)
    }

    // The index drives the alpha channel of the base color
    private fun getColor(index: Int): String {
        // Alpha is index × 2, so index 99 gives c6 (198) and index 1 gives 2, padded to 02. The
        // result is #AARRGGBB, the format Color.parseColor accepts.
        var color = Integer.toHexString(index * COLOR_FACTOR)
        if (color.length == 1) color = "0$color"
        return "#$color$baseColor"
    }

    private fun getRadius(width: Int, height: Int, index: Int): Float {
        val minSide = if (width > height) height.toFloat() else width.toFloat()

        // The radius runs from 1% up to 99% of half the shorter side as the index falls. For a
        // 200×100 view, index 99 gives 0.5 and index 50 gives 25.
        return minSide / 2 * (MAX_VALUE - index) / MAX_VALUE
    }

    companion object {
        const val COLOR_FACTOR = 2
        const val HALF_VALUE = 50
        const val MAX_VALUE = 100
        const val MAX_INDEX_VALUE = 99
        const val ONE_THIRD = 33
        /**
         * RGB used when no attributes are given, already in the six-digit form that getColor
         * expects.
         */
        const val DEFAULT_COLOR = "004D40"
        const val DELAY_IN_MILLIS = 10L
    }
}
