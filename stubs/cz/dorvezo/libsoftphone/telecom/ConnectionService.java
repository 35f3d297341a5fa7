// Stand-in for the native softphone SDK: the telecom connection service of the app's calling
// account; the running instance is reachable while Android keeps it created.
package cz.dorvezo.libsoftphone.telecom;

import android.telecom.CallAudioState;

import androidx.annotation.Nullable;

public class ConnectionService extends android.telecom.ConnectionService {
    private static ConnectionService sInstance;

    @Nullable
    public static ConnectionService getInstance() {
        return sInstance;
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public void onDestroy() {
        if (sInstance == this) sInstance = null;
        super.onDestroy();
    }

    /** The audio state of the first live connection, or null without one. */
    @Nullable
    public CallAudioState getCallAudioState() {
        for (android.telecom.Connection connection : getAllConnections())
            if (connection.getCallAudioState() != null) return connection.getCallAudioState();
        return null;
    }
}
