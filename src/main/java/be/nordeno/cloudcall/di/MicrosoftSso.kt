/*
 * Qualifier that selects the SsoHandler bound to MicrosoftSsoHandler in ActivityModule.
 */
package be.nordeno.cloudcall.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MicrosoftSso
