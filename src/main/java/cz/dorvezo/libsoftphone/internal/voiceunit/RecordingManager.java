package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;

import java.util.List;

/**
 * Observes the current changes in audio recordings.
 */
@SuppressWarnings( "deprecation" )
public class RecordingManager extends VoiceUnitManager {
	private final AudioManager mAudioManager;
	private AudioManager.AudioRecordingCallback mCallback;

	@JNI
	public RecordingManager() {
		mAudioManager = (AudioManager) AndroidUtil.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	}

	@TargetApi( Build.VERSION_CODES.N )
	@JNI
	protected void registerForRecordingChanges() {
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.N ) {
			// Unneeded - this method only enables listening for N+ recording changes
			return;
		}

		// Unregistering first means repeated registration never leaves an earlier callback
		// attached.
		unregisterFromRecordingChanges();
		mCallback = new AudioManager.AudioRecordingCallback() {
			@Override
			public void onRecordingConfigChanged(
				List<AudioRecordingConfiguration> configs)
			{
				// forward the change through the application handler
				AndroidUtil.handler.post(RecordingManager.this::onRecordingConfigurationChanged);
			}
		};
		mAudioManager.registerAudioRecordingCallback(mCallback, null);
	}

	@JNI
	protected void unregisterFromRecordingChanges() {
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.N ) {
			// Unneeded - this method only copes with the N+'s recording change listening.
			return;
		}

		if (mCallback != null) {
			mAudioManager.unregisterAudioRecordingCallback(mCallback);
		}

		// Cleared unconditionally, so the next registration always starts from a clean state.
		mCallback = null;
	}

	@JNI
	protected int getActiveRecordingConfigurationsCount() {
		// Below N this reports zero active recordings rather than failing.
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.N ) {
			// Active recording configurations cannot be queried before N.
			return 0;
		}
		return mAudioManager.getActiveRecordingConfigurations().size();
	}

	@JNI
	public native void onRecordingConfigurationChanged();
}
