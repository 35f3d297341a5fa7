/*
 * Hilt application class whose onCreate hands the injected logger to the static Logger, registers
 * notification channels and then configures foreground notifications, in that order. The four
 * fields are filled by Hilt and must not be read before injection.
 */
package be.nordeno.cloudcall

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.log.CloudCallLogger
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.notifications.ForegroundNotificationConfigurator
import be.nordeno.cloudcall.notifications.NotificationChannelProvider
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * Initializes logging and notification setup after creation.
 */
@HiltAndroidApp
class MainApplication : Hilt_MainApplication() {

    @Inject
    lateinit var logger: CloudCallLogger

    @Inject
    lateinit var notificationChannelProvider: NotificationChannelProvider

    @Inject
    lateinit var foregroundNotificationConfigurator: ForegroundNotificationConfigurator

    @Inject
    lateinit var preferenceService: CloudCallPreferenceService

    override fun onCreate() {
        // Runs first because the Hilt base class performs field injection here, so reading any
        // lateinit field before this call would throw UninitializedPropertyAccessException.
        super.onCreate()
        Logger.init(logger)
        notificationChannelProvider.registerNotificationChannels(this)
        foregroundNotificationConfigurator.configure(this)
    }
}
