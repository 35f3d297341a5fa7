package be.nordeno.cloudcall.common.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import be.nordeno.cloudcall.MainApplication
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.util.LocaleUtil

/**
 * This class sets the language of the application and makes sure the system font scale
 * does not change the font size of the application.
 */
open class BaseActivity: AppCompatActivity() {

    /**
     * The locale is applied first and the font settings are copied from that localized
     * configuration, so the final context keeps both.
     */
    override fun attachBaseContext(newBase: Context) {
        val applicationContext = newBase.applicationContext as MainApplication
        val preferenceService = applicationContext.preferenceService

        with (preferenceService) {
            // On first start the device locale is stored, so later starts reuse the saved
            // language.
            if (language.isEmpty()) language = LocaleUtil.getLocale()
        }

        val contextWithLocale = LocaleUtil.apply(newBase, preferenceService.language)

        // keep a fixed font scale and font weight regardless of the system settings
        val configuration = Configuration(contextWithLocale.resources.configuration)
        configuration.fontScale = 1f
        // fontWeightAdjustment only exists from API 31, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            configuration.fontWeightAdjustment = 0
        }

        super.attachBaseContext(contextWithLocale.createConfigurationContext(configuration))
    }

    /**
     * @param view the view to apply window insets on
     * @param additionalPadding the additional padding to apply on the view
     */
    fun applyWindowInsets(view: View, additionalPadding: Int = 0, statusBarColor: Int = R.color.primaryColor) {
        // setPadding sets absolute values from the current insets, so repeated inset dispatches do
        // not add up. statusBarColor is a color resource id, not a color value.
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, windowInsets ->
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemInsets.left + additionalPadding,
                systemInsets.top + additionalPadding, // for status bar insets
                systemInsets.right + additionalPadding,
                systemInsets.bottom + additionalPadding
            )

            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.transparent))
            view.backgroundTintList = ContextCompat.getColorStateList(view.context, statusBarColor)
            // With a transparent background and SRC mode, the tint colour fills the whole view,
            // including the padding behind the system bars.
            view.backgroundTintMode = PorterDuff.Mode.SRC

            // Consuming the insets stops child views from padding for the system bars a second
            // time.
            WindowInsetsCompat.CONSUMED
        }
    }
}
