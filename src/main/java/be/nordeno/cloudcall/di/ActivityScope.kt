/*
 * A scope annotation: bindings marked with it share one instance per scoped component.
 */
package be.nordeno.cloudcall.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
