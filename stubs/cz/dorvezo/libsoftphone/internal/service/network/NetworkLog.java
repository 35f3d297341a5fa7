// Stand-in for the native softphone SDK (its Java layer): the loggers of the network part.
package cz.dorvezo.libsoftphone.internal.service.network;

import cz.dorvezo.ali.Log;

public final class NetworkLog {
    private static final Log LOG = new Log("Network");

    private NetworkLog() {
    }

    public static Log createLog(Class<?> clazz) {
        return LOG.scopedFor(clazz);
    }
}
