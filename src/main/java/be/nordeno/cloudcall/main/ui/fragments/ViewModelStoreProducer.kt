/*
 * Returns the view model store of the lazily resolved owner, and resolves that owner on the first
 * call.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
