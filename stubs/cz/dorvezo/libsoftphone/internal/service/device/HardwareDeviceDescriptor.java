// Stand-in for the native softphone SDK (its Java layer): the device's make and model.
package cz.dorvezo.libsoftphone.internal.service.device;

import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class HardwareDeviceDescriptor {
    private final Map<String, String> mValues = new LinkedHashMap<>();

    public static HardwareDeviceDescriptor forThisDevice() {
        HardwareDeviceDescriptor d = new HardwareDeviceDescriptor();
        d.mValues.put("manufacturer", Build.MANUFACTURER);
        d.mValues.put("model", Build.MODEL);
        d.mValues.put("device", Build.DEVICE);
        return d;
    }

    public Map<String, String> toMap() {
        return mValues;
    }
}
