// Stand-in for the native softphone SDK (its Java layer): tells a phone from a tablet by telephony
// and the smallest screen width.
package cz.dorvezo.libsoftphone.internal.service.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class HardwareDeviceDetector {
    public enum DeviceType {
        Phone, Tablet
    }

    public enum DetectionResult {
        Detected, PossiblyDetected, NotDetected;

        public boolean areWeCertain() {
            return this != PossiblyDetected;
        }
    }

    private final Context mContext;

    private HardwareDeviceDetector(Context context) {
        mContext = context;
    }

    public static HardwareDeviceDetector create(Context context) {
        return new HardwareDeviceDetector(context);
    }

    public DetectionResult detectDevice(DeviceType type) {
        boolean telephony = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        boolean large = mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        if (type == DeviceType.Phone)
            return telephony && !large ? DetectionResult.Detected : telephony || !large ? DetectionResult.PossiblyDetected : DetectionResult.NotDetected;
        return large && !telephony ? DetectionResult.Detected : large ? DetectionResult.PossiblyDetected : DetectionResult.NotDetected;
    }
}
