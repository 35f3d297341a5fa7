/*
 * Qualifier for the Retrofit whose client adds the authorization and logging interceptors to each
 * call.
 */
package be.nordeno.cloudcall.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class WithAuth
