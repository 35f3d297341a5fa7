/*
 * Holds the ringtone list parsed from a bundled JSON asset and the selected ringtone, saving each
 * choice to preferences, and previews ringtones through one MediaPlayer. The list is emitted from
 * a coroutine after parsing, so it can still be empty when it is first read. Each preview stops
 * and releases the previous player first.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.domain.models.RingtonesItem
import be.nordeno.cloudcall.util.ext.getMediaPlayer
import be.nordeno.cloudcall.util.ext.loadDataFromAssets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

class SoundViewModel @Inject constructor(
	private val preferenceService: CloudCallPreferenceService,
	private val moshi: Moshi,
	@ApplicationContext private val context: Context
) : BaseViewModel() {
	private var mediaPlayer: MediaPlayer? = null

	private val _ringTones: MutableStateFlow<List<RingtonesItem>> = MutableStateFlow(emptyList())
	val ringTones: StateFlow<List<RingtonesItem>> = _ringTones.asStateFlow()
	/**
	 * Seeded from the stored preference, so the saved choice shows before any update.
	 */
	private val _ringTone: MutableStateFlow<String> = MutableStateFlow(preferenceService.ringTone)
	val ringTone: StateFlow<String> = _ringTone.asStateFlow()

	init {
		loadRingtones()
	}

	fun updateRingtone(ringTone: String) {
		preferenceService.ringTone = ringTone
		_ringTone.value = ringTone
	}

	/**
	 * Keeps the last match, so for file names [a, b, a] and "a" it returns 2; no match or an empty
	 * list also gives 0.
	 */
	fun getIndexOfRingtone(ringTone: String): Int {
		var index = 0
		ringTones.value.forEachIndexed { idx, item ->
			if(item.fileName == ringTone) {
				index = idx
			}
		}

		return index
	}

	private fun loadRingtones() {
		val type: ParameterizedType = Types.newParameterizedType(List::class.java, RingtonesItem::class.java)
		val adapter: JsonAdapter<List<RingtonesItem>> = moshi.adapter(type)

		// If parsing yields null, the list stays empty.
		adapter.fromJson(context.loadDataFromAssets("ringtones.json"))?.let {
			viewModelScope.launch {
				_ringTones.emit(it)
			}
		}
	}

	fun getRingtoneName(file: String): String {
		// The file must be in the loaded list, or the !! throws.
		return ringTones.value.firstOrNull { it.fileName == file }!!.name
	}

	fun startMediaPlayer(file: String) {
		stopMediaPlayer()
		// If no player is returned, mediaPlayer stays null and nothing plays.
		mediaPlayer = context.getMediaPlayer(file)?.apply {
			start()
		}
	}

	fun stopMediaPlayer() {
		mediaPlayer?.let {
			if(it.isPlaying) {
				it.stop()
			}
			// Release runs whether or not the player was playing.
			it.release()
		}
		mediaPlayer = null
	}
}
