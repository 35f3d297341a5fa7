package be.nordeno.cloudcall.common.screen

/**
 * Interface which provides screen metrics related information.
 */
interface ScreenMetrics {
    /**
     * Returns the screen width in pixels.
     */
    val screenWidth: Int

    /**
     * Returns the screen height in pixels.
     */
    val screenHeight: Int

    /**
     * Returns the screen density.
     */
    val screenDensity: Float

    /**
     * Returns the scaled density.
     */
    val scaledDensity: Float
}
