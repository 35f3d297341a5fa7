/*
 * Binds LogManager as CloudCallLogger. The @Singleton scope makes every CloudCallLogger injection
 * receive the same LogManager instance.
 */
package be.nordeno.cloudcall.di

import be.nordeno.cloudcall.log.CloudCallLogger
import be.nordeno.cloudcall.log.LogManager
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Hilt module to configure the [CloudCallLogger].
 */
@Module
interface LoggerModule {

    @Singleton
    @Binds
    fun bindsLogger(logger: LogManager): CloudCallLogger
}
