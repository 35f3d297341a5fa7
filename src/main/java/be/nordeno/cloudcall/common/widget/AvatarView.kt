/*
 * Shows a circular avatar made of an image and text initials from the inflated layout, with an
 * optional colored status dot at its lower right edge. onMeasure makes the view square and sizes
 * the initials text from that side. dispatchDraw clips the children to a circle and, when a status
 * color is set and legacy calling mode is off, cuts a hole for the dot and paints it. The legacy
 * flag is read once, at construction, through a Hilt entry point on the host activity. Setters
 * change the image, the initials or the status color, and reset clears all three.
 */
package be.nordeno.cloudcall.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.databinding.ViewAvatarBinding
import be.nordeno.cloudcall.util.ext.getActivity
import be.nordeno.cloudcall.util.ext.getCompatColor
import be.nordeno.cloudcall.util.ext.load
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.ActivityComponent
import java.util.Locale

class AvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val binding: ViewAvatarBinding = ViewAvatarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read once when the view is built, so a later change of the preference shows only in new
     * views; the context must lead to an activity whose Hilt ActivityComponent can serve
     * PreferenceEntryPoint.
     */
    private val isCallingModeLegacy: Boolean = EntryPointAccessors.fromActivity(
        context.getActivity()!!,
        PreferenceEntryPoint::class.java
    ).preference.callingModeLegacy
    /**
     * A resource id of 0 clears the status and hides the dot; any other id is resolved to a color
     * int first.
     */
    fun setStatusColorRes(statusColorRes: Int) {
        statusColor = if (statusColorRes == 0) 0 else context.getCompatColor(statusColorRes)
    }
    /**
     * Zero means no status; the setter invalidates so dispatchDraw repaints with the new color.
     */
    private var statusColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        // When both spec sizes are 0, the normal measurement runs and the result is trimmed to a
        // square of the smaller side.
        if (parentWidth == 0 && parentHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val minimalSize = measuredWidth.coerceAtMost(measuredHeight)
            setMeasuredDimension(minimalSize, minimalSize)
            return
        }

        // Takes the smaller side when both are known, else the nonzero one: a width of 200 with a
        // height of 0 gives 200.
        val measureSize = when {
            parentWidth != 0 && parentHeight != 0 -> parentWidth.coerceAtMost(parentHeight)
            else -> parentWidth.coerceAtLeast(parentHeight)
        }

        binding.nameInitials.apply {
            // This scales from measureSize. A size of 300 gives 300 × 0.2 ×
            // 0.667 ≈ 40.
            textSize = measureSize * INITIALS_HEIGHT_RATIO * INITIALS_TO_VIEW_RATIO
        }

        // The same EXACTLY spec is passed for width and height, so the children lay out in a
        // square.
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY)
        super.onMeasure(newHeightMeasureSpec, newHeightMeasureSpec)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()

        // clips the avatar to a circle
        val viewRadius = width / 2.toFloat()
        val radius = width / 2f
        // status dot center lies on the circle edge at 45 degrees
        val statusX = (radius + viewRadius * SIN_45).toFloat()
        val statusY = statusX
        val clipPath = Path().apply { addCircle(radius, radius, viewRadius, Path.Direction.CW) }
        canvas.clipPath(clipPath)

        // With width 100 the dot center is at 50 + 50 × 0.7 = 85 on both axes, and the cut-out
        // hole has radius 25.
        if (statusColor != 0 && !isCallingModeLegacy) {
            // draws the rest of the avatar
            val statusRadius = viewRadius / 2
            val circlePath = Path().apply { addCircle(statusX, statusY, statusRadius, Path.Direction.CW) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(circlePath)
            } else {
                @Suppress("DEPRECATION")
                canvas.clipPath(circlePath, Region.Op.DIFFERENCE)
            }
            // Children are drawn while the circle-minus-hole clip is active; the restore drops
            // that clip so the dot of radius 12.5 is painted unclipped, leaving a ring of
            // background between the dot and the image.
            super.dispatchDraw(canvas)
            canvas.restore()

            // draws the status
            canvas.save()
            canvas.drawCircle(
                statusX,
                statusY,
                statusRadius / 2,
                Paint().apply {
                    style = Paint.Style.FILL
                    color = statusColor
                }
            )
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
            canvas.restore()
        }
    }

    /**
     * With lastName, the first letter of each name is used and an empty name adds nothing, so
     * ("ann", "lee") gives "AL".
     */
    fun setNameInitials(name: String, lastName: String? = null) {
        binding.nameInitials.text = if (lastName != null) {
            val firstInitial = name.getOrNull(0)
            val lastInitial = lastName.getOrNull(0)
            String.format(Locale.getDefault(), "%s%s", firstInitial ?: "", lastInitial ?: "").uppercase()
        } else {
            // Without lastName the name is split on whitespace: "john ronald smith" gives "JR",
            // "a" stays "A", and "ann " splits into "ann" and an empty word, giving "A".
            val words = name.split(Regex("\\s+"))

            when (words.size) {
                1 -> {
                    if (words[0].length >= 2 || words[0].length < 0) name.substring(0..1) else name
                }
                else -> {
                    val first = words[0].getOrNull(0)
                    val second = words[1].getOrNull(0)
                    "${first ?: ""}${second ?: ""}"
                }
            }.uppercase()
        }
    }

    fun setAvatarImageUrl(imageUrl: String?) {
        binding.avatarIcon.load(imageUrl)
    }

    /**
     * A null drawable shows the question-mark placeholder.
     */
    fun setAvatarDrawable(drawable: Drawable?) {
        if (drawable != null) {
            binding.avatarIcon.setImageDrawable(drawable)
        } else {
            binding.avatarIcon.setImageResource(R.drawable.ic_question_mark)
        }
    }

    /**
     * The scale type is set before the image so the new image is laid out with it.
     */
    fun setAvatarResourceId(resourceId: Int, scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) {
        binding.avatarIcon.scaleType = scaleType
        binding.avatarIcon.setImageResource(resourceId)
    }

    /**
     * Setting statusColor to 0 also invalidates, which removes the dot.
     */
    fun reset() {
        binding.nameInitials.text = ""
        binding.avatarIcon.load(null)
        statusColor = 0
    }

    companion object {
        const val SIN_45 = 0.7
        const val INITIALS_HEIGHT_RATIO = 0.2f
        const val INITIALS_TO_VIEW_RATIO = 0.6666667f
    }

    /**
     * Lets this view, which is not injected itself, fetch the preference service from the
     * activity's Hilt component.
     */
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface PreferenceEntryPoint {
        val preference: CloudCallPreferenceService
    }
}
