// Stand-in for me.ibrahimsn.lib.PhoneNumberKit (no registry serves it): the members the app calls,
// handing the number work on to libphonenumber (io.michaelrocks:libphonenumber-android).
package me.ibrahimsn.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneNumberKit private constructor(context: Context, private val iconEnabled: Boolean) {

    private val density = context.resources.displayMetrics.density
    private val phoneNumberUtil = PhoneNumberUtil.createInstance(context)

    /**
     * The number in the international format of its region, or null when it doesn't parse there.
     */
    fun formatPhoneNumber(number: String, region: String): String? = try {
        phoneNumberUtil.format(phoneNumberUtil.parse(number, region.uppercase()), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: NumberParseException) {
        null
    }

    /**
     * The region's flag: a plain placeholder that shows the region code (blank for no region or
     * when icons are off).
     */
    fun getFlagIcon(region: String?): Drawable = FlagDrawable(if (iconEnabled) region?.uppercase().orEmpty() else "", density)

    class Builder(private val context: Context) {
        private var iconEnabled = false

        fun setIconEnabled(enabled: Boolean): Builder = apply { iconEnabled = enabled }

        fun build(): PhoneNumberKit = PhoneNumberKit(context, iconEnabled)
    }

    private class FlagDrawable(private val code: String, density: Float) : Drawable() {
        private val size = (24 * density).toInt()
        private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x5A, 0xA8) }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = 10 * density
        }

        override fun draw(canvas: Canvas) {
            if (code.isEmpty()) return
            val b = bounds
            canvas.drawRect(b, background)
            canvas.drawText(code, b.exactCenterX(), b.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun getIntrinsicWidth() = size
        override fun getIntrinsicHeight() = size * 2 / 3
        override fun setAlpha(alpha: Int) { background.alpha = alpha; text.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { background.colorFilter = colorFilter; text.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
