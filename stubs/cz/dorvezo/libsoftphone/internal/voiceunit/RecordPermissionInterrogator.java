// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine):
// whether audio may be recorded now.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import cz.dorvezo.libsoftphone.permission.PermissionCallback;

public interface RecordPermissionInterrogator {
    /** True when recording may start now; else the callback hears the outcome later. */
    boolean canRecordAudio(PermissionCallback callback);

    void recordingStopped();

    interface PermissionRequestCallback {
        void invokePermissionRequestCallback(String permission, PermissionCallback callback);
    }
}
