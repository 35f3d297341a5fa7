/*
 * Dagger qualifier, kept at runtime, that tells apart bindings sharing one type.
 */
package be.nordeno.cloudcall.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Unconfined
