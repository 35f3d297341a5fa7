/*
 * Keeps two legacy-mode settings as StateFlows backed by stored preferences, with each setter
 * writing the preference before the flow so the two match. isConnectivity3GOrLess combines stored
 * values, the current flow value and live connectivity to decide whether legacy-mode advice should
 * be shown.
 */
package be.nordeno.cloudcall.data.services

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AdviceLegacyModeHandlerService @Inject constructor(
    private val preferenceService: CloudCallPreferenceService,
    private val connectivityChangeInfo: ConnectivityChangeInfo
) {

    companion object {
        /**
         * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds, which fits in an Int.
         */
        const val ALERT_ADVICE_LEGACY_MODE_THRESH_HOLD = (1000 * 60 * 60 * 24) // 1 day

    }

    /**
     * Read from preferences once at construction; afterwards only setAdviceLegacyMode changes the
     * flow.
     */
    private val _adviceLegacyModeFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(preferenceService.adviceLegacyMode)

    val adviceLegacyModeFlow: StateFlow<Boolean> = _adviceLegacyModeFlow.asStateFlow()

    private val _showAdviceLegacyModeFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(preferenceService.showAdviceLegacyMode)
    val showAdviceLegacyModeFlow: StateFlow<Boolean> = _showAdviceLegacyModeFlow.asStateFlow()

    fun setAdviceLegacyMode(mode: Boolean) {
        preferenceService.adviceLegacyMode = mode
        _adviceLegacyModeFlow.value = mode
    }

    fun isConnectivity3GOrLess(): Boolean {
        // Milliseconds since the stored alert time; if that was two hours ago, this is 7,200,000,
        // below the threshold, so the result is false.
        val screenAlertTimeOut =
            System.currentTimeMillis() - preferenceService.alertAdviceLegacyMode
        // All five conditions must hold. showAdviceLegacyMode is read from preferences here, while
        // adviceLegacyMode is read from the flow.
        return preferenceService.showAdviceLegacyMode
                && screenAlertTimeOut > ALERT_ADVICE_LEGACY_MODE_THRESH_HOLD
                && !preferenceService.callingModeLegacy
                && _adviceLegacyModeFlow.value
                && connectivityChangeInfo.isConnectivity3GOrLess()
    }


    /**
     * Same order as setAdviceLegacyMode: persist first, then notify observers.
     */
    fun setShowAdviceLegacyMode(show: Boolean) {
        preferenceService.showAdviceLegacyMode = show
        _showAdviceLegacyModeFlow.value = show
    }
}
