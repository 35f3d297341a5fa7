/*
 * Binds SipManager to SoftphoneSipManager as a singleton, so every injection of the interface
 * shares one instance.
 */
package be.nordeno.cloudcall.di

import be.nordeno.cloudcall.data.sip.SoftphoneSipManager
import be.nordeno.cloudcall.domain.sip.SipManager
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface ServicesModule {

    @Binds
    @Singleton
    fun bindsSipManager(sipManager: SoftphoneSipManager): SipManager
}
