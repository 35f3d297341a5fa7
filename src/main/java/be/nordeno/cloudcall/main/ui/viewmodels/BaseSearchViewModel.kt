/*
 * Keeps the current search query in a state flow. Subclasses read it, and the UI sets it through
 * updateSearchQuery.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import be.nordeno.cloudcall.common.viewmodels.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow

open class BaseSearchViewModel : BaseViewModel() {

    companion object {
        const val MIN_SIZE_THRESH_HOLD = 1
    }

    protected open val mutableSearch = MutableStateFlow("")

    fun updateSearchQuery(query: String) {
        mutableSearch.value = query
    }
}
