package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cz.dorvezo.commons.Heartbeat;
import cz.dorvezo.libsoftphone.permission.AppOpsManagerUtil;

import java.time.Duration;
import java.util.Objects;

import java.util.function.Supplier;

/**
 * Observes 'android:record_audio'
 */
public class RecordAudioAppOpObserver {
	private final Context mContext;
	private final AppOpsManager mAppOpsManager;
	private final Heartbeat<Supplier<Boolean>> mHeartbeat;

	/**
	 * Instantiate recorder appop observer
	 * @param context context
	 * @param appOpsManager manager to use for polling
	 * @param period how often to poll mode
	 */
	public RecordAudioAppOpObserver(Context context, AppOpsManager appOpsManager, Duration period) {
		Objects.requireNonNull(context, "context must not be null");
		Objects.requireNonNull(appOpsManager, "appOpsManager must not be null");

		mContext = context;
		mAppOpsManager = appOpsManager;

		// The heartbeat is bound to a main-looper handler, whichever thread constructs the
		// observer.
		Handler handler = new Handler(Looper.getMainLooper());
		mHeartbeat = new Heartbeat<>(
				handler,
				this::poll,
				period);
	}

	/**
	 * Returns true while the op is not yet allowed, so polling goes on. Once it is allowed, the
	 * supplier's own result decides; the caller stops polling by returning false.
	 */
	private boolean poll(Supplier<Boolean> onOpGranted) {
		AppOpsManagerUtil.OpMode opMode = AppOpsManagerUtil.checkOpNoThrow(
				mContext,
				mAppOpsManager,
				AppOpsManager.OPSTR_RECORD_AUDIO);

		if (opMode == AppOpsManagerUtil.OpMode.Allowed) {
			return onOpGranted.get();
		}

		return true;
	}

	/**
	 * Starts OP_RECORD_AUDIO appop polling
	 * @param onOpGranted function to run when the AppOp is granted
	 */
	public void start(Supplier<Boolean> onOpGranted) {
		Objects.requireNonNull(onOpGranted, "onOpGranted must not be null");

		// The same supplier is handed to every poll until stop is called.
		mHeartbeat.start(onOpGranted);
	}

	/**
	 * Stops OP_RECORD_AUDIO appop polling
	 */
	public void stop() {
		mHeartbeat.stop();
	}
}
