package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.util.LocaleUtil

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LanguageViewModel @Inject constructor(
    private val preferenceService: CloudCallPreferenceService
) : BaseViewModel() {

    /**
     * Second value: true while a newly picked language has not yet been acted on; false at start.
     */
    private val _language = MutableStateFlow(preferenceService.language to false)
    val language: StateFlow<Pair<String, Boolean>> = _language.asStateFlow()

    fun updateLangSelection(lang: String) {
        // The second value marks that the user picked a language different from the stored one.
        if (preferenceService.language != lang) {
            _language.value = lang to true
            preferenceService.language = lang
        }
    }

    /**
     * Clears the flag so the same selection is handled only once, keeping the language.
     */
    fun consumeSelection() {
        _language.value = language.value.first to false
    }

    /**
    * If no language is stored, show the device locale without marking it as a new selection.
    */
    fun validateLang() {
        if (preferenceService.language.isEmpty()) {
            val locale = LocaleUtil.getLocale()
            viewModelScope.launch { _language.value = locale to false }
        }
    }
}
