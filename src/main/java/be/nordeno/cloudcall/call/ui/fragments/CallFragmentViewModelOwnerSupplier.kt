/*
 * Casts whatever the producer returns to ViewModelStoreOwner; any other result throws
 * ClassCastException on each invocation.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

internal class CallFragmentViewModelOwnerSupplier(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
