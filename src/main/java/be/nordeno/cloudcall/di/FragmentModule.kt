/*
 * Binds FragmentPermissionHandler as PermissionHandler under the PermissionHandlerFragment
 * qualifier, which keeps it apart from the PermissionHandlerActivity binding.
 */
package be.nordeno.cloudcall.di

import be.nordeno.cloudcall.permission.FragmentPermissionHandler
import be.nordeno.cloudcall.permission.PermissionHandler
import dagger.Binds
import dagger.Module

@Module
interface FragmentModule {

    @PermissionHandlerFragment
    @Binds
    fun bindsPermissionHandler(permissionHandler: FragmentPermissionHandler): PermissionHandler
}
