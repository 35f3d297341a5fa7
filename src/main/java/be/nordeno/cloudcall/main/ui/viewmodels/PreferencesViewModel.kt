/*
 * Declares an injectable view model that adds nothing to BaseViewModel.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import javax.inject.Inject

class PreferencesViewModel @Inject constructor(

) : BaseViewModel()
