// Stand-in for the native softphone SDK: stops the engine (calls ended, accounts unregistered),
// then reports back through onTerminated on the main thread.
package cz.dorvezo.libsoftphone.support;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.libsoftphone.Instance;

public class TerminateTask {
    public void execute() {
        Instance.terminate();
        AndroidUtil.handler.post(this::onTerminated);
    }

    protected void onTerminated() {
    }
}
