// Stand-in for the native softphone SDK (its process keeper: services kept in the foreground):
// hears what happens to the bound services.
package cz.dorvezo.libsoftphone.internal.process;

import android.content.ComponentName;

interface ServiceListener {
    void onSuccessfulBind(ComponentName name);

    void onFailedBind(ComponentName name, Throwable throwable);

    void onUnbind(ComponentName name);

    void onRestarted(ComponentName name);
}
