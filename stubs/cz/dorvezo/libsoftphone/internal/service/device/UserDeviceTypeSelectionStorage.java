// Stand-in for the native softphone SDK (its Java layer): the user's device type choice, kept in
// shared preferences.
package cz.dorvezo.libsoftphone.internal.service.device;

import android.content.Context;

import cz.dorvezo.commons.prefs.SharedPreference;
import cz.dorvezo.commons.prefs.SharedPreferencesUtil;
import cz.dorvezo.commons.ref.Eventual;

public class UserDeviceTypeSelectionStorage {
    public enum StoredDeviceType {
        Unselected, Phone, Tablet
    }

    private final SharedPreference<String> mPreference;

    private UserDeviceTypeSelectionStorage(SharedPreference<String> preference) {
        mPreference = preference;
    }

    /** Ready once the preferences can be read (after the user unlocked the device). */
    public static Eventual<UserDeviceTypeSelectionStorage> create(Context context) {
        return SharedPreferencesUtil.of(() -> context, () -> SharedPreferencesUtil.container(context, "device"),
                "user_device_type", StoredDeviceType.Unselected.name()).map(UserDeviceTypeSelectionStorage::new);
    }

    public StoredDeviceType getUserSetDeviceType() {
        try {
            return StoredDeviceType.valueOf(mPreference.get());
        } catch (IllegalArgumentException e) {
            return StoredDeviceType.Unselected;
        }
    }

    public void setUserSetDeviceType(StoredDeviceType type) {
        mPreference.set(type.name());
    }
}
