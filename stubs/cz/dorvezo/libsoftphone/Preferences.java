// Stand-in for the native softphone SDK: the engine's settings. Defaults come from here and from
// the provisioning document's <prefKeys><prop name=".." default=".."/></prefKeys>.
package cz.dorvezo.libsoftphone;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Preferences {
    private final Map<String, Object> mValues = new ConcurrentHashMap<>();
    private final Map<String, Object> mDefaults = new ConcurrentHashMap<>();

    /** How incoming calls reach the engine: "push" or "background" (a kept registration). */
    public final Key<String> incomingCallsMode = new Key<>("incomingCallsMode", "background");
    /** Whether SIP messages are written to the engine's log. */
    public final Key<Boolean> trafficLogging = new Key<>("trafficLogging", false);
    /** How calls are handed to Android's telecom service. */
    public final Key<String> callIntegrationMode = new Key<>("callIntegrationMode", "none");
    /** The User-Agent the engine sends. */
    public final Key<String> userAgentOverride = new Key<>("userAgentOverride", "Softphone SDK stand-in");

    void setDefault(String name, Object value) {
        mDefaults.put(name, value);
    }

    public class Key<T> {
        private final String mName;

        public Key(String name) {
            mName = name;
        }

        Key(String name, T defaultValue) {
            this(name);
            mDefaults.put(name, defaultValue);
        }

        @SuppressWarnings("unchecked")
        public T get() {
            Object value = mValues.get(mName);
            return value != null ? (T) value : getDefault();
        }

        @SuppressWarnings("unchecked")
        public T getDefault() {
            return (T) mDefaults.get(mName);
        }

        /** null goes back to the default. */
        public void set(T value) {
            if (value == null) mValues.remove(mName);
            else mValues.put(mName, value);
            new cz.dorvezo.ali.Log("Preferences").info("%s = %s", mName, value);
        }
    }
}
