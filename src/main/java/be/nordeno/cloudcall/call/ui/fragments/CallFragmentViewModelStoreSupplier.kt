/*
 * Returns the view model store of the lazily resolved owner; the first call resolves the owner if
 * nothing has yet.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CallFragmentViewModelStoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
