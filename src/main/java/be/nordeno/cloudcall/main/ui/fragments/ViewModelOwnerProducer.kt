/*
 * Delegates each call to the wrapped producer and returns whatever owner that producer gives.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
