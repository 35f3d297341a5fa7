/*
 * Drives Bluetooth SCO audio for a headset (HFP) through AudioManager and tells registered
 * BluetoothEventReceivers when a headset connects or disconnects and when the SCO audio route
 * starts or stops. The constructor asks for a HEADSET profile proxy. When that proxy connects, a
 * BluetoothReceiver registers for headset connection and SCO audio state broadcasts, and those
 * broadcasts update the connection and route flags. startBluetoothRoute and stopBluetoothRoute
 * only set a wanted state in ScoStateChanger, which repeats startBluetoothSco or stopBluetoothSco
 * every 200 ms, up to 20 times, until a broadcast makes the active flag match.
 * interruptBluetoothRoute drops the receiver, so start requests are refused until
 * restoreBluetoothRoute enables a new one.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import static cz.dorvezo.libsoftphone.internal.voiceunit.VoiceUnitManager.LOG;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import cz.dorvezo.ali.AndroidUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class (BluetoothSCO) is focused on setting/resetting BluetoothSCO.
 *
 * Must be set MODE_IN_COMMUNICATION mode of AudioSystem.
 *
 * Works only with HEADSET profile (HFP).
 */
class BluetoothSCO implements BluetoothAPI {

    /**
     * Called by ScoStateChanger when the route state already matches the wanted state right after
     * a start or stop call in the same attempt.
     */
    interface Listener {
        void onBluetoothConnectionChanged();
    }

    private final AudioManager mAudioManager = AndroidUtil.getSystemService(AudioManager.class);
    /**
     * Set when the HEADSET proxy of the current BluetoothReceiver connects. enableReceiver(false)
     * closes the proxy and unregisters the broadcast receiver only while this is non-null.
     */
    private BluetoothHeadset mBTHeadset; // Handler of connected bluetooth headset
    /**
     * Wait before headset connect or disconnect events from broadcasts reach setBluetoothScoOn and
     * the receivers; interruption passes 0 instead.
     */
    private int mAudioRouteConnectionDelay = 700; // in miliseconds
    private final BluetoothAdapter mBTAdapter;
    private Listener mListener;
    private boolean mIsAudioRouteActive; // In interpreted by audio route activity (SCO audio link is created between bluetooth server and client devices)
    private boolean mIsAudioRouteConnected; // The bluetooth headset is physically connected to the device
    /**
     * Seeded once from a temporary proxy when the adapter is already on, then kept in step by
     * headset connection broadcasts; hasOnlyBluetoothWatch reads it.
     */
    private final Set<BluetoothDevice> mConnectedDevices = new HashSet<>();

    /**
     * Notified of headset and SCO route changes; tearDown clears it.
     */
    private ArrayList<BluetoothEventReceiver> mReceivers;
    /**
     * Non-null while the route is not interrupted. Each enable creates a new instance, so late
     * proxy callbacks of an older instance can be recognised and ignored.
     */
    private BluetoothReceiver mBTReceiver;
    private final ScoStateChanger mStateChanger;



    /**
     * Throws BluetoothUnavailableException when there is no default adapter. A disabled adapter is
     * only logged and construction continues.
     */
    BluetoothSCO(Listener listener) throws BluetoothUnavailableException {
        mStateChanger = new ScoStateChanger();
        mListener = listener;
        mBTAdapter = BluetoothAdapter.getDefaultAdapter(); // get BT adapter of device
        if (mBTAdapter == null) {
            LOG.warning("Bluetooth - Device does not support bluetooth!");
            // Device does not support Bluetooth
            throw new BluetoothUnavailableException();
        }

        if (!mBTAdapter.isEnabled())
            LOG.info("Bluetooth - Bluetooth adapter is not enabled");

        mIsAudioRouteActive = false;
        mIsAudioRouteConnected = false;
        mReceivers = new ArrayList<>();
        enableReceiver(true);
        if (mBTAdapter.getState() == BluetoothAdapter.STATE_ON) {
            LOG.info("Bluetooth - adapter was already running when the application was starting.");
            // This separate proxy only seeds mConnectedDevices; devices that connect later are
            // added by BluetoothReceiver.
            initializeConnectedDevices();
        }
    }

    private void initializeConnectedDevices() {
        mBTAdapter.getProfileProxy(AndroidUtil.getContext(), new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                List<BluetoothDevice> devices = proxy.getConnectedDevices();
                LOG.info("Bluetooth - initialization found " + devices.size() + " connected devices");
                mConnectedDevices.addAll(devices);
                // The proxy is closed right away because it serves only this one read; the lasting
                // proxy belongs to BluetoothReceiver.
                mBTAdapter.closeProfileProxy(profile, proxy);
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        }, BluetoothProfile.HEADSET);
    }

    public void registerReceiver(BluetoothEventReceiver receiver) {
        mReceivers.add(receiver);
    }

    public boolean isBluetoothRouteStarted() {
        return mIsAudioRouteActive;
    }

    /**
     * Enabling creates a BluetoothReceiver and requests a HEADSET proxy; the broadcast
     * registration follows later in initializeReceiver. Disabling closes the proxy and
     * unregisters, but only if the proxy had arrived. Clearing mBTReceiver makes late callbacks of
     * the old instance close their proxy or skip registration. Repeated calls with the same
     * argument return early.
     */
    private void enableReceiver(boolean enable) {
        if (mBTAdapter == null) {
            return;
        }
        if (enable) {
            if (mBTReceiver != null) {
                return;
            }
            mBTReceiver = new BluetoothReceiver();
            // get HEADSET profile
            mBTAdapter.getProfileProxy(AndroidUtil.getContext(), mBTReceiver, BluetoothProfile.HEADSET);
        } else {
            if (mBTReceiver == null) {
                return;
            }
            if (mBTHeadset != null) {
                // close connection to HEADSET profile
                mBTAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBTHeadset);
                try {
                    // Throws IllegalArgumentException if the delayed initializeReceiver had not
                    // registered yet, for example when disabled within 200 ms of the proxy
                    // connecting; that case is only logged.
                    AndroidUtil.getApplicationContext().unregisterReceiver(mBTReceiver);
                } catch (IllegalArgumentException e) {
                    LOG.warning("error when unregister BluetoothReceiver, reason : ", e.getMessage());
                }
                mBTHeadset = null;
            }
            mBTReceiver = null;
        }
    }

    /**
     * Checks whether the only connected bluetooth devices are wrist watches.
     *
     * @return true if the adapter is enabled and all connected devices are wrist watches.
     */
    public boolean hasOnlyBluetoothWatch() {
        if (!mBTAdapter.isEnabled())
            return false;
        // count connected wrist watches against all other connected devices
        int wcDevicesCount = 0;
        int ocDevicesCount = 0;
        for (BluetoothDevice device:
                mConnectedDevices) {
            // Each remembered device is classified by its Bluetooth class. For example, one watch
            // and one headset give wc 1 and oc 1, so the result is false; an empty set also gives
            // false.
            if (device.getBluetoothClass().getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH)
                ++wcDevicesCount;
            else
                ++ocDevicesCount;
        }

        LOG.info("Bluetooth - hasOnlyBluetoothWatch stat: wc: " + wcDevicesCount
                + " oc: " + ocDevicesCount);

        return wcDevicesCount > 0 && ocDevicesCount == 0;
    }

    public void interruptBluetoothRoute() {
        // Runs when a start is still pending without a link, or when a link is active; otherwise
        // no SCO state needs undoing.
        if ((mStateChanger.isDesired() && !mIsAudioRouteActive) || isBluetoothRouteStarted()) {
            // Cancels the retries and leaves no start wanted. Once the route is also marked
            // stopped, SCO broadcasts are ignored in onReceive.
            mStateChanger.interrupt();
            // Receivers get onAudioRouteStopped immediately instead of waiting for a SCO
            // broadcast.
            if (isBluetoothRouteStarted())
                setBTHeadsetScoConnection(false);
            // True when the last attempt called startBluetoothSco, so that request is withdrawn
            // even if the link never came up.
            if (mStateChanger.mStartRequested)
                mAudioManager.stopBluetoothSco();
        }
        if (mIsAudioRouteConnected) {
            // Delay 0 queues the AudioManager update and the disconnect callbacks without the
            // usual wait.
            setBTHeadsetConnection(false, 0);
        }
        enableReceiver(false);
    }

    public void restoreBluetoothRoute() {
        enableReceiver(true);
    }

    public boolean isBluetoothRouteInterrupted() {
        return mBTReceiver == null;
    }

    /**
     * Function tearDown() should be called when the global voiceUnitManager is going to be destructed.
     * It stops the bluetooth route, releases the receiver and removes all registered event receivers.
     */
    public void tearDown() {
        // Pending attempts are cancelled and an active link is stopped and marked stopped; after
        // this, SCO state broadcasts are no longer received.
        interruptBluetoothRoute();
        enableReceiver(false);
        mReceivers.clear();
    }

    public void startBluetoothRoute() {
        LOG.info("Bluetooth - startBluetoothRoute()");

        // Start requests are refused while interrupted, meaning while no BluetoothReceiver is
        // enabled.
        if (!BluetoothAPI.isBluetoothHeadsetAvailable() || isBluetoothRouteInterrupted()) {
            LOG.warning("Bluetooth - No headset connected or route interrupted");
            return;
        }
        // SCO is set up for MODE_IN_COMMUNICATION, so a different mode is overwritten here rather
        // than causing a return.
        if (mAudioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            LOG.warning("Bluetooth - AudioManager not in MODE_IN_COMMUNICATION! Setting now...");
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        mStateChanger.change(true);
    }

    public void stopBluetoothRoute() {
        LOG.info("Bluetooth - stopBluetoothRoute()");

        // Also returns while a start is still being attempted and no link is up yet; those
        // attempts keep running.
        if (!mIsAudioRouteActive)
            return; // no route active

        LOG.info("Bluetooth - stopping bluetooth route");
        mStateChanger.change(false);

    }

    /**
     * Notification about change of state of bluetooth device physically connection.
     * the function must be used when really something changes and AudioSystem should
     * be notifed in order to send audio to appropriate device
     */
    private void setBTHeadsetConnection(final boolean isConnected, int delay) {

        LOG.info("Bluetooth - Headset " + (isConnected ? "CONNECTED" : "DISCONNECTED"));

        // The flag changes at once, so interruptBluetoothRoute sees it, while AudioManager and the
        // receivers hear of it only after the delay. The lambda reads mReceivers when it runs, so
        // receivers cleared by tearDown in the meantime are not called.
        mIsAudioRouteConnected = isConnected;
        // SCO state and receivers are updated after the given delay
        AndroidUtil.handler.postDelayed(() -> {
            mAudioManager.setBluetoothScoOn(isConnected);
            for (BluetoothEventReceiver r:
                    mReceivers) {
                if (isConnected)
                    r.onBluetoothHeadsetConnected();
                else
                    r.onBluetoothHeadsetDisconnected();
            }
        }, delay);
    }

    private void setBTHeadsetScoConnection(boolean isScoConnected) {
        // Only records the state and notifies receivers; ScoStateChanger sees the new value at its
        // next check.
        mIsAudioRouteActive = isScoConnected;
        // Here is the best place where the audio route activity status can be notified
        for (BluetoothEventReceiver r:
                mReceivers) {
            if (isScoConnected)
                r.onAudioRouteStarted();
            else
                r.onAudioRouteStopped();
        }
    }

    /**
     * Class extends BroadcastReceiver and implements interface of ServiceListener for opened
     * connection to headset profile handler
     * The reason why are these abstract classes combined in one class is, that they need access
     * to the same variables of BluetoothSCO class -- mainly mBTHeadset.
     */
    private class BluetoothReceiver extends BroadcastReceiver implements BluetoothProfile.ServiceListener {
        /**
         * function is used for each broadcasted intent defined in IntentFilter that was registered
         * at the beggining
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            switch (action) {
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED: {
                    // A missing extra reads as STATE_DISCONNECTED.
                    int connectionState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                        mConnectedDevices.add(device);
                        LOG.info("BluetoothReceiver - device connected");
                        // setBluetoothScoOn(true) and the connected callbacks follow 700 ms later
                        // by default.
                        setBTHeadsetConnection(true, mAudioRouteConnectionDelay);
                    } else if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                        mConnectedDevices.remove(device);
                        LOG.info("BluetoothReceiver - device disconnected");
                        setBTHeadsetConnection(false, mAudioRouteConnectionDelay);
                    } else if (connectionState != BluetoothProfile.STATE_CONNECTING){
                        LOG.warning("BluetoothReceiver - device unknown state changed: "
                                + connectionState);
                    }
                    break;
                }
                case AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED: {
                    // A missing extra reads as SCO_AUDIO_STATE_DISCONNECTED.
                    int connectionState = intent.getIntExtra(
                            AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                    // SCO changes are ignored when no route is wanted and none is active, so a
                    // link opened or closed without a request here neither changes
                    // mIsAudioRouteActive nor notifies receivers.
                    if (!mStateChanger.isDesired() && !mIsAudioRouteActive)
                        break;
                    if (connectionState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        // SCO AudioManager.SCO_AUDIO_STATE_CONNECTED
                        LOG.info("BluetoothReceiver - device SCO audio state connected - bluetooth route started");
                        setBTHeadsetScoConnection(true);
                    } else if (connectionState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                        // SCO AudioManager.SCO_AUDIO_STATE_DISCONNECTED
                        LOG.info("BluetoothReceiver - device SCO audio state disconnected - bluetooth route stopped");
                        setBTHeadsetScoConnection(false);
                    } else if (connectionState == AudioManager.SCO_AUDIO_STATE_ERROR) {
                        // SCO AudioManager.SCO_AUDIO_STATE_ERROR
                        LOG.info("BluetoothReceiver - device SCO audio state error - bluetooth route stopped");
                        // An error is treated the same as a stopped route.
                        setBTHeadsetScoConnection(false);
                    } else {
                        LOG.warning("BluetoothReceiver - device unknown SCO state changed: " + connectionState);
                    }
                    break;
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile != BluetoothProfile.HEADSET)
                return;
            LOG.info("Bluetooth - HEADSET profile disconnected");
            // The route is marked inactive here without notifying receivers.
            mBTHeadset = null;
            mIsAudioRouteActive = false;
        }

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile != BluetoothProfile.HEADSET)
                return;
            // A proxy delivered to a receiver that enableReceiver has since replaced or dropped is
            // closed, so only the current receiver keeps one.
            if (mBTReceiver != this) {
                mBTAdapter.closeProfileProxy(profile, proxy);
                return;
            }

            LOG.info("Bluetooth - HEADSET profile connected");
            mBTHeadset = (BluetoothHeadset) proxy;

            LOG.info("Bluetooth - Registering receiver");

            // Registration happens 200 ms later on the shared handler; initializeReceiver checks
            // again that this receiver is still current.
            AndroidUtil.handler.postDelayed(this::initializeReceiver, 200);

        }

        private IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            return filter;
        }

        private void initializeReceiver() {
            // Skips when the receiver was disabled or replaced during the wait, or when the
            // profile disconnected.
            if (mBTHeadset == null || mBTReceiver != this) {
                return;
            }
            IntentFilter intentFilter = getIntentFilter();
            // The overload taking RECEIVER_EXPORTED exists only from API 33 (TIRAMISU); older
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                AndroidUtil.getApplicationContext().registerReceiver(mBTReceiver,
                        intentFilter, Context.RECEIVER_EXPORTED);
            }else {
                AndroidUtil.getApplicationContext().registerReceiver(mBTReceiver,
                        intentFilter);
            }

            // there is very important to handler state, when bluetooth headset is already
            // registered
            if (!mBTHeadset.getConnectedDevices().isEmpty()) {
                // bt headset is already registered
                LOG.info("Bluetooth - From sticky state - bt headset connected");
                // Connection broadcasts sent before registration were missed, so a headset that is
                // already connected is reported here with the usual delay.
                setBTHeadsetConnection(true, mAudioRouteConnectionDelay);
            }

        }

    }

    /**
     * Turns the wanted route state into repeated startBluetoothSco or stopBluetoothSco calls on
     * its own Handler until mIsAudioRouteActive matches or the attempts run out. A start that
     * never receives a connected broadcast makes 20 startBluetoothSco calls over about 3.8 s
     * before giving up. On success, the logged count is the number of the run that saw the match.
     */
    private class ScoStateChanger {
        private static final int NUMBER_OF_ATTEMPTS = 20;
        private static final int ATTEMPT_DELAY = 200;

        private int mAttemptsLeft = 0;
        private boolean mDesired;
        /**
         * True after the last attempt called startBluetoothSco; interruptBluetoothRoute uses it to
         * decide whether to call stopBluetoothSco.
         */
        private boolean mStartRequested;
        /**
         * Handler() binds to the looper of the thread that constructs BluetoothSCO, so the
         * attempts run on that thread.
         */
        private Handler mHandler = new Handler();
        private Runnable runnable = this::runConnectAttempts;

        public boolean isDesired() {
            return mDesired;
        }

        public void interrupt() {
            // Cancelling first sets mDesired to the current active state, so it is then forced to
            // false to stop any start from being wanted.
            mStateChanger.stopConnectAttempts(false);
            mDesired = false;
        }

        private void stopConnectAttempts(boolean success) {
            if (success) {
                LOG.info("Bluetooth - SCO update finished successfully in "
                        + (NUMBER_OF_ATTEMPTS + 1 - mAttemptsLeft) + " attempts. Current state: "
                        + mIsAudioRouteActive);
            } else {
                LOG.warning("Bluetooth - SCO update failed. Current state is: " + mIsAudioRouteActive);
            }
            mAttemptsLeft = 0;
            // After success this equals the wanted state. After a failure the wanted state falls
            // back to the actual one, so the failed request is dropped and its SCO broadcasts are
            // ignored unless a link is active.
            mDesired = mIsAudioRouteActive;
            mHandler.removeCallbacks(runnable);
        }

        private void runConnectAttempts() {

            // If a broadcast already brought the route to the wanted state, the attempts end here
            // without calling the listener.
            if (mDesired == mIsAudioRouteActive) {
                stopConnectAttempts(true);
                return;
            }

            if (mDesired) {
                mAudioManager.startBluetoothSco();
                mStartRequested = true;
            } else {
                mAudioManager.stopBluetoothSco();
                mStartRequested = false;
            }

            // Usually false right after the call, because mIsAudioRouteActive changes only when
            // the SCO broadcast arrives; the retry below then checks again.
            if (isBluetoothRouteStarted() == mDesired) {
                mListener.onBluetoothConnectionChanged();
                stopConnectAttempts(true);
            } else {
                // Starting from 20, the first run leaves 19 and posts again; the twentieth run
                // reaches 0 and reports failure.
                if (--mAttemptsLeft > 0)
                    mHandler.postDelayed(runnable, ATTEMPT_DELAY);
                else
                    stopConnectAttempts(false);
            }
        }

        private void change(boolean desired) {
            // Returns when the state is already wanted and already reached, for example a start
            // while active, or a stop while inactive and not wanted.
            if (mDesired == desired && mIsAudioRouteActive == desired)
                return;
            mDesired = desired;
            // While attempts are pending, the running loop picks up the new wanted state and gets
            // a full 20 attempts again; calling runConnectAttempts here would start a second chain
            // of posts.
            if (mAttemptsLeft > 0) {
                mAttemptsLeft = NUMBER_OF_ATTEMPTS;
                return;
            }
            mAttemptsLeft = NUMBER_OF_ATTEMPTS;
            runConnectAttempts();
        }
    }
}
