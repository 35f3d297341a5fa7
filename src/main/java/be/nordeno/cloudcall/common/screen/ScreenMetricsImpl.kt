/*
 * Reports screen size and density, choosing once at construction where pixel sizes come from based
 * on the running Android version, while density values are read from resources on each access.
 * Width and height are ordered by size rather than orientation, so width is the shorter side and
 * height the longer one.
 */
package be.nordeno.cloudcall.common.screen

import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.WindowMetrics

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.max
import kotlin.math.min

/**
 * Implementation of [ScreenMetrics] interface.
 */
@Singleton
class ScreenMetricsImpl @Inject constructor(
    windowManager: WindowManager,
    private val resources: Resources,
) : ScreenMetrics {

    interface AndroidMetrics {
        val metricsWidthPixels: Int
        val metricsHeightPixels: Int
    }

    class Api21(private val displayMetrics: DisplayMetrics) : AndroidMetrics {
        override val metricsWidthPixels: Int
            get() = displayMetrics.widthPixels
        override val metricsHeightPixels: Int
            get() = displayMetrics.heightPixels
    }

    class Api30(private val windowMetrics: WindowMetrics) : AndroidMetrics {
        override val metricsWidthPixels: Int
            get() = windowMetrics.bounds.width()
        override val metricsHeightPixels: Int
            get() = windowMetrics.bounds.height()
    }

    /**
     * On API 30 and above the maximum window bounds are used; older versions fall back to the
     * display metrics from resources.
     */
    private val androidMetrics: AndroidMetrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Api30(windowManager.maximumWindowMetrics)
    } else {
        Api21(resources.displayMetrics)
    }

    /**
     * Example: a device reporting 2400 by 1080 in landscape gives a width of 1080 and a height of
     * 2400.
     */
    override val screenWidth: Int
        get() = min(androidMetrics.metricsHeightPixels, androidMetrics.metricsWidthPixels)

    override val screenHeight: Int
        get() = max(androidMetrics.metricsHeightPixels, androidMetrics.metricsWidthPixels)

    /**
     * The dpi is divided by the 160 dpi baseline, so 480 dpi gives 3.0.
     */
    override val screenDensity: Float
        get() = resources.configuration.densityDpi / 160f

    override val scaledDensity: Float
        get() = resources.displayMetrics.scaledDensity
}
