/*
 * Maps each dispatcher qualifier (Main, Io, Default, Unconfined) to the matching kotlinx
 * Dispatchers object. Consumers inject a qualified CoroutineDispatcher, so the choice of
 * dispatcher lives in one binding rather than at each call site.
 */
package be.nordeno.cloudcall.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Hilt module to provide coroutine dispatchers to be used with coroutines.
 */
@Module
class CoroutineDispatcherModule {

    @Main
    @Provides
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Io
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Default
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Unconfined
    @Provides
    fun providesUnconfinedDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
}
