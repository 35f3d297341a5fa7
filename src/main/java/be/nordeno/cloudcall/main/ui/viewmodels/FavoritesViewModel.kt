/*
 * Shows the favorites list, switching between a full and a filtered repository stream as the
 * search text changes, and passes presence and BLF data through from the SIP service. The
 * inherited mutableSearch drives both favorites and showSearchbar. Reorder and delete start
 * coroutines in viewModelScope and return before the repository work ends.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.viewModelScope

import be.nordeno.cloudcall.data.db.entity.Favorite
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.LegacyCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.Presence
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.repository.CallLogsRepository
import be.nordeno.cloudcall.domain.repository.FavoritesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * When the query changes, transformLatest stops collecting the previous repository flow, so
 * results from an older query never reach the list.
 */
@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val sipService: SoftphoneSipService,
    callLogsRepository: CallLogsRepository,
    legacyCallService: LegacyCallService,
    preferenceService: CloudCallPreferenceService
) : InitCallViewModel(callLogsRepository, legacyCallService, preferenceService, sipService) {
    // Search results while a query is entered, otherwise all favorites
    @ExperimentalCoroutinesApi
    val favorites: Flow<List<Favorite>> = mutableSearch.transformLatest { q ->
        emitAll(
            if (q.isNotEmpty())
                favoritesRepository.queryFavorite(q)
            else
                favoritesRepository.observeFavorites()
        )
    }
    val blfStateFlow: Flow<String> = sipService.blfStateFlow
    val presenceFlow: Flow<Presence> = sipService.presenceFlow
    /**
     * The bar stays visible while a query is entered, even when it matches nothing, so the user
     * can still clear it. With an empty query and zero favorites it is hidden.
     */
    @ExperimentalCoroutinesApi
    val showSearchbar: Flow<Boolean> = favorites.mapLatest {
        (it.size >= 1 || mutableSearch.value.isNotEmpty())
    }
    /**
     * A getter, so each read fetches the map from the SIP service again.
     */
    val presenceMap: Map<String, PresenceState>
        get() = sipService.getPresenceMap()


    fun orderedFavorites(favorites: List<Favorite>) {
        // Runs in viewModelScope, so the work is cancelled if the view model is cleared.
        viewModelScope.launch {
            favoritesRepository.orderedFavorites(favorites)
        }
    }

    fun deleteFavorite(favoriteId: Int) {
        viewModelScope.launch {
            favoritesRepository.deleteFavoriteById(favoriteId)
        }
    }

    fun getBlf(uri: String): Blf? = sipService.getBlf(uri)
}
