/*
 * Binds each domain repository interface to its data-layer implementation, so anything injecting
 * the interface receives that implementation. Abstract @Binds methods create nothing themselves:
 * Dagger must be able to build each implementation on its own.
 */
package be.nordeno.cloudcall.di

import be.nordeno.cloudcall.data.repository.CallLogsRepositoryImpl
import be.nordeno.cloudcall.data.repository.FavoritesRepositoryImpl
import be.nordeno.cloudcall.data.repository.PhoneBookRepositoryImpl
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.repository.FavoritesRepository
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface RepositoryModule {

    @Binds
    @Singleton
    fun bindsCallLogRepository(
        callLogsRepository: CallLogsRepositoryImpl
    ): CallLogsRepository

    @Binds
    @Singleton
    fun bindsFavoritesRepository(
        favoritesRepository: FavoritesRepositoryImpl
    ): FavoritesRepository

    @Binds
    @Singleton
    fun bindsPhoneBookRepository(
        phoneBookRepository: PhoneBookRepositoryImpl
    ): PhoneBookRepository
}
