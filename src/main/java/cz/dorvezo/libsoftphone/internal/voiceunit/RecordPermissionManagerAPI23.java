/*
 * Gates audio recording on the RECORD_AUDIO permission plus the record-audio AppOp. canRecordAudio
 * first checks the permission; if it is missing, it forwards a request and returns false. With the
 * permission held, it keeps a privileged RecordAudioContext alive and tries to start the AppOp. If
 * the AppOp is refused, a RecordAudioAppOpObserver polls every 100 ms, and the caller's callback
 * receives Granted once a retry succeeds. mAppOpRunning pairs each successful start with one
 * finishOp in onPause or recordingStopped, while onStop only halts polling.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.internal.process.PrivilegedManager;
import cz.dorvezo.libsoftphone.permission.AppOpsManagerUtil;
import cz.dorvezo.libsoftphone.permission.Permission;
import cz.dorvezo.libsoftphone.permission.PermissionCallback;

import java.time.Duration;
import java.util.Objects;

// For Android 23 and above, most permissions are granted at runtime.
// Even if the permission is granted, the OPSTR_RECORD_AUDIO appop might
// not be granted at this moment yet.
// If starting the appop fails, RecordAudioAppOpObserver polls until the
// appop is granted and then invokes the callback.
public class RecordPermissionManagerAPI23 implements DefaultVoiceUnitLifecycle, RecordPermissionInterrogator {
	private static final Log LOG = VoiceUnitManager.LOG.scopedFor(RecordPermissionManagerAPI23.class);

	/**
	 * Created on the first canRecordAudio call that passes the permission check, and reused until
	 * recordingStopped hands it back to the privileged manager and clears it.
	 */
	private RecordAudioContext mRecordAudioContext;
	/**
	 * True only between a start that returned Allowed and the next finishAppOp, so finishOp is
	 * sent only for an AppOp that this class started.
	 */
	private boolean mAppOpRunning = false;
	private final Context mContext;
	private final AppOpsManager mAppOpsManager;
	private final PermissionRequestCallback mPermissionRequestCallback;
	private final RecordAudioAppOpObserver mRecordAudioAppOpObserver;

	public RecordPermissionManagerAPI23(
			Context context,
			AppOpsManager appOpsManager,
			PermissionRequestCallback permissionRequestCallback) {
		Objects.requireNonNull(context, "context must not be null");
		Objects.requireNonNull(appOpsManager, "appOpsManager must not be null");
		Objects.requireNonNull(permissionRequestCallback, "permissionRequestCallback must not be null");

		mContext = context;
		mAppOpsManager = appOpsManager;
		mPermissionRequestCallback = permissionRequestCallback;

		mRecordAudioAppOpObserver = new RecordAudioAppOpObserver(
				mContext,
				mAppOpsManager,
				Duration.ofMillis(100));
	}

	@Override
	public boolean canRecordAudio(PermissionCallback callback) {
		boolean grantedPermission = grantedPermission();

		LOG.info("requestRecordPermission: grantedPermission=" + grantedPermission);

		if (grantedPermission == false) {
			LOG.warning("requestRecordPermission: requesting permission");
			mPermissionRequestCallback
					.invokePermissionRequestCallback(
							Manifest.permission.RECORD_AUDIO,
							callback);
			return false;
		}

		// The null check keeps repeated calls, such as another attempt after a refused AppOp, from
		// starting a second context.
		if (mRecordAudioContext == null) {
			mRecordAudioContext = PrivilegedManager.getInstance().start(RecordAudioContext::new).get();
		}

		AppOpsManagerUtil.OpMode opMode = AppOpsManagerUtil.startOpNoThrow(
				mContext,
				mAppOpsManager,
				AppOpsManager.OPSTR_RECORD_AUDIO,
				"RecordPermissionManagerAPI23");

		LOG.info("requestRecordPermission: OPSTR_RECORD_AUDIO=" + opMode);

		if (opMode == AppOpsManagerUtil.OpMode.Allowed) {
			mAppOpRunning = true;
			LOG.info("requestRecordPermission: returning granted");
			return true;
		}

		LOG.warning("requestRecordPermission: starting AppOp observer");
		// The observer calls this lambda only after its own check reports Allowed, and the start
		// is then retried here. Returning false after delivering Granted ends polling; returning
		// true keeps the 100 ms polling going.
		mRecordAudioAppOpObserver.start(() -> {
			AppOpsManagerUtil.OpMode observerOpMode = AppOpsManagerUtil.startOpNoThrow(
					mContext,
					mAppOpsManager,
					AppOpsManager.OPSTR_RECORD_AUDIO,
					"RecordPermissionManagerAPI23-AppOpObserver");

			LOG.info("requestRecordPermission: OPSTR_RECORD_AUDIO=" + observerOpMode + " (observer)");
			if (observerOpMode == AppOpsManagerUtil.OpMode.Allowed) {
				mAppOpRunning = true;
				LOG.info("requestRecordPermission: gained AppOp, stopping observer");
				callback.onResult(Permission.Status.Granted);
				return false;
			}

			LOG.info("requestRecordPermission: did not gain AppOp, not stopping observer");

			// return true so observer continues
			return true;
		});

		// False while the observer runs means any grant arrives later, as Granted, through the
		// callback.
		return false;
	}

	@Override
	public void recordingStopped() {
		finishAppOp();

		if (mRecordAudioContext != null) {
			PrivilegedManager.getInstance().stop(mRecordAudioContext);
			mRecordAudioContext = null;
		}
	}

	/**
	 * Ends a running AppOp but keeps the context and the observer, so a later canRecordAudio
	 * starts the op again.
	 */
	@Override
	public void onPause() {
		finishAppOp();
	}

	@Override
	public void onStop() {
		LOG.info("onStop: stopping AppOp observer");
		// Only polling stops here; an AppOp that is already started stays running until onPause or
		// recordingStopped.
		mRecordAudioAppOpObserver.stop();
	}

	private void finishAppOp() {
		if (mAppOpRunning == false) {
			return;
		}

		LOG.info("finishAppOp: finishing AppOp");
		AppOpsManagerUtil.finishOp(
                mContext,
				mAppOpsManager,
				AppOpsManager.OPSTR_RECORD_AUDIO);
		mAppOpRunning = false;
	}

	private boolean grantedPermission() {
		return Permission.check(Manifest.permission.RECORD_AUDIO);
	}
}
