/*
 * Wires activity-level dependencies to their interfaces. The permission handler and the two
 * sign-in handlers are bound to their interfaces through @Binds. The two SsoHandler bindings share
 * a type, so the GoogleSso and MicrosoftSso qualifiers tell them apart. ScreenMetrics takes two
 * steps: the companion builds ScreenMetricsImpl, and bindsScreenMetrics exposes it as the
 * interface.
 */
package be.nordeno.cloudcall.di

import androidx.fragment.app.FragmentActivity
import be.nordeno.cloudcall.common.screen.ScreenMetrics
import be.nordeno.cloudcall.common.screen.ScreenMetricsImpl
import be.nordeno.cloudcall.data.services.GoogleSsoHandler
import be.nordeno.cloudcall.data.services.MicrosoftSsoHandler
import be.nordeno.cloudcall.data.services.SsoHandler
import be.nordeno.cloudcall.permission.ActivityPermissionHandler
import be.nordeno.cloudcall.permission.PermissionHandler
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface ActivityModule {

    @PermissionHandlerActivity
    @Binds
    fun bindsPermissionHandler(permissionHandler: ActivityPermissionHandler): PermissionHandler

    @GoogleSso
    @Binds
    fun bindsGoogleSsoHandler(ssoHandler: GoogleSsoHandler): SsoHandler

    @MicrosoftSso
    @Binds
    fun bindsMicrosoftSsoHandler(ssoHandler: MicrosoftSsoHandler): SsoHandler

    @Binds
    fun bindsScreenMetrics(screenMetrics: ScreenMetricsImpl): ScreenMetrics

    companion object {

        @Provides
        fun providesScreenMetrics(activity: FragmentActivity): ScreenMetricsImpl {
            // The provider has no scope, so each injection builds a new ScreenMetricsImpl from the
            // injected FragmentActivity's window manager and resources.
            return ScreenMetricsImpl(activity.windowManager, activity.resources)
        }
    }
}
