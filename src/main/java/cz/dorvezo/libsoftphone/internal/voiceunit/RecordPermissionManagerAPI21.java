/*
 * Decides whether audio may be recorded by checking only the RECORD_AUDIO runtime permission,
 * without any AppOps. When the permission is held, canRecordAudio answers true at once. Otherwise
 * it passes the permission name and the caller's PermissionCallback to the request callback and
 * answers false.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.Manifest;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.permission.Permission;
import cz.dorvezo.libsoftphone.permission.PermissionCallback;

import java.util.Objects;

/// Checks the record permission without any AppOps. If the permission is missing,
/// the user is asked for it and recording is refused.
public class RecordPermissionManagerAPI21 implements RecordPermissionInterrogator {
	private static final Log LOG = VoiceUnitManager.LOG.scopedFor(RecordPermissionManagerAPI21.class);

	/**
	 * Receives a RECORD_AUDIO request each time the permission check fails. The constructor
	 * rejects null.
	 */
	private final RecordPermissionInterrogator.PermissionRequestCallback mPermissionRequestCallback;

	public RecordPermissionManagerAPI21(RecordPermissionInterrogator.PermissionRequestCallback permissionRequestCallback) {
		Objects.requireNonNull(permissionRequestCallback, "permissionRequestCallback must not be null");
		mPermissionRequestCallback = permissionRequestCallback;
	}

	@Override
	public boolean canRecordAudio(PermissionCallback callback) {

		boolean grantedToApp = grantedToApp();

		LOG.info("requestRecordPermission: grantedToApp=" + grantedToApp);

		if (grantedToApp) {
			LOG.info("requestRecordPermission: returning granted");
			return true;
		}

		LOG.warning("requestRecordPermission: requesting permission");
		mPermissionRequestCallback
				.invokePermissionRequestCallback(
						Manifest.permission.RECORD_AUDIO,
						callback);
		// False only means the permission is missing right now. The callback travels with the
		// request, so a later answer can reach the caller through it rather than through this
		// return value.
		return false;
	}

	private boolean grantedToApp() {
		return Permission.check(Manifest.permission.RECORD_AUDIO);
	}

	/**
	 * Nothing to release here, because this class never starts an AppOp.
	 */
	@Override
	public void recordingStopped() {
	}
}
