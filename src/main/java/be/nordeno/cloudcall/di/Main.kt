/*
 * Qualifier that selects the CoroutineDispatcher binding backed by Dispatchers.Main.
 */
package be.nordeno.cloudcall.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Main
