/*
 * Manages audio routes on the older API, using AudioManager's speakerphone flag and a Bluetooth
 * SCO helper held by mBluetoothAPIOwner. getRoute prefers a started Bluetooth route, then
 * speakerphone, then Headset if the enumerated set holds it, and otherwise Receiver. setRoute
 * switches off the competing outputs before enabling the chosen one and posts a route-changed
 * notification to the handler. Bluetooth helper callbacks turn into route-changed or
 * available-routes-changed notifications.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.data.AudioRoute;

import java.util.HashSet;
import java.util.Set;

public class AudioRouteManagerApi21Impl extends AudioRouteManagerApiBase
        implements BluetoothSCO.Listener, BluetoothAPI.BluetoothEventReceiver {

    private final static Log LOG = VoiceUnitManager.LOG.scopedFor(AudioRouteManagerApi21Impl.class);

    private final BluetoothAPIOwner mBluetoothAPIOwner = new BluetoothAPIOwner();
    private final BluetoothWatchDetector mBluetoothWatchDetector = new BluetoothWatchDetectorBluetoothAPI(
            mBluetoothAPIOwner);
    /**
     * Ignores its argument and never adds Headset itself: it always adds Receiver and Speaker,
     * plus BluetoothSCO when a headset is available.
     */
    private final AudioRouteEnumerator mAudioRouteEnumerator = audioManager -> {
        final Set<AudioRoute> routes = new HashSet<>();
        routes.add(getReceiverRoute());
        routes.add(AudioRoute.Speaker);
        if (canUseBluetoothSCO())
            routes.add(AudioRoute.BluetoothSCO);
        return routes;
    };

    public AudioRouteManagerApi21Impl(final AudioManager audioManager,
                                      final ApiListener audioRouteManagerApiListener) {
        super(audioManager, audioRouteManagerApiListener);
    }

    @Override
    protected AudioRouteEnumerator getAudioRouteEnumerator() {
        return mAudioRouteEnumerator;
    }

    private AudioRoute getReceiverRoute() {
        return AudioRoute.Receiver;
    }

    private void trySetBluetooth(final boolean enabled) {
        // Passes this object as both the SCO listener and the event receiver; if initialization
        // reports false, the Bluetooth state is left untouched.
        if (!mBluetoothAPIOwner.initialize(this, this))
            return;

        if (enabled) {
            // Enabling needs a connected headset and an uninterrupted route; otherwise it only
            // logs and returns, and setRoute has already turned speakerphone off.
            if (!BluetoothAPI.isBluetoothHeadsetAvailable()
                    || mBluetoothAPIOwner.getBluetoothAPI().isBluetoothRouteInterrupted()) {
                log().warning("Trying to set Bluetooth on, but headset was not connected or route interrupted");
                return;
            }
            log().info("Setting bluetooth route ON");
            mBluetoothAPIOwner.getBluetoothAPI().startBluetoothRoute();
        } else {
            log().info("Setting bluetooth route OFF");
            mBluetoothAPIOwner.getBluetoothAPI().stopBluetoothRoute();
        }
    }

    protected boolean canUseBluetoothSCO() {
        return BluetoothAPI.isBluetoothHeadsetAvailable();
    }

    @Override
    public AudioRoute getRoute() {
        final BluetoothAPI bluetoothAPI = mBluetoothAPIOwner.getBluetoothAPI();
        if (bluetoothAPI != null && bluetoothAPI.isBluetoothRouteStarted()) {
            return AudioRoute.BluetoothSCO;
        }

        if (getAudioManager().isSpeakerphoneOn()) {
            return AudioRoute.Speaker;
        }

        final Set<AudioRoute> routes = getRouteSetFromEnumerator();
        return routes.stream().anyMatch(route -> route == AudioRoute.Headset)
                ? AudioRoute.Headset
                : AudioRoute.Receiver;
    }

    @Override
    public void setRoute(final AudioRoute route, final boolean forced) {
        if (getRoute() == route)
            return;

        // Unselected, Receiver and Headset all just disable Bluetooth and speakerphone, and
        // BluetoothA2DP takes the same SCO start path as BluetoothSCO.
        switch (route) {
            case Unselected:
            case Receiver:
            case Headset:
                // all other routes must be disabled
                trySetBluetooth(false);
                setSpeakerphone(false);
                // The notification is posted to the handler rather than called here, so listeners
                // run after setRoute returns; it is sent even if Bluetooth could not start.
                AndroidUtil.handler.post(this::notifyAudioRouteChanged);
                return;
            case Speaker:
                // all other routes must be disabled
                trySetBluetooth(false);
                setSpeakerphone(true);
                AndroidUtil.handler.post(this::notifyAudioRouteChanged);
                return;
            case BluetoothSCO:
            case BluetoothA2DP:
                // setup bluetooth only, remove all other routes
                setSpeakerphone(false);
                trySetBluetooth(true);
                AndroidUtil.handler.post(this::notifyAudioRouteChanged);
                return;
        }
    }

    @Override
    public BluetoothWatchDetector getBluetoothWatchDetector() {
        return mBluetoothWatchDetector;
    }

    @Override
    public boolean unregisterListeners() {
        // Releases the Bluetooth helper; registerListeners creates it again, and both always
        // report true.
        mBluetoothAPIOwner.destroy();
        return true;
    }

    @Override
    public boolean registerListeners() {
        mBluetoothAPIOwner.initialize(this, this);
        return true;
    }


    @Override
    protected Log log() {
        return LOG;
    }
    private void setSpeakerphone(final boolean on) {
        log().info("Setting speakerphone " + (on ? "ON" : "OFF"));
        getAudioManager().setSpeakerphoneOn(on);
        // Reads the flag back to check it; a mismatch is only logged, and the method does not
        // retry.
        if (getAudioManager().isSpeakerphoneOn() != on) {
            log().warning("Speakerphone mode did not change as expected!");
        }
    }

    @Override
    public void initialize() {
    }

    @Override
    public void deinitialize() {
    }

    /**
     * Connection changes report a route change, while headset connects and disconnects report a
     * change in the available routes.
     */
    @Override
    public void onBluetoothConnectionChanged() {
        notifyAudioRouteChanged();
    }

    @Override
    public void onBluetoothHeadsetConnected() {
        log().info("onBluetoothHeadsetConnected - triggering onAvailableRoutesChanged.");
        notifyAvailableRoutesChanged();
    }

    @Override
    public void onBluetoothHeadsetDisconnected() {
        log().info("onBluetoothHeadsetDisconnected - triggering onAvailableRoutesChanged.");
        notifyAvailableRoutesChanged();
    }

    @Override
    public void onAudioRouteStarted() {
        log().info("onAudioRouteStarted - triggering onRouteChanged.");
        notifyAudioRouteChanged();
    }

    @Override
    public void onAudioRouteStopped() {
        log().info("onAudioRouteStopped - triggering onRouteChanged.");
        notifyAudioRouteChanged();
    }
}
