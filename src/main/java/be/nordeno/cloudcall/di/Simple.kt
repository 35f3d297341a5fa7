/*
 * Qualifier for the Retrofit built without the authorizing OkHttpClient, which LoginApi is created
 * from.
 */
package be.nordeno.cloudcall.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Simple
