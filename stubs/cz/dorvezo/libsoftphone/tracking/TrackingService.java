// Stand-in for the native softphone SDK (its Java layer): usage tracking. This app sends none:
// Unsupported drops the data.
package cz.dorvezo.libsoftphone.tracking;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.LinkedHashMap;
import java.util.Map;

public interface TrackingService extends SDKServices.Service {
    void submitData(Data data);

    class Data {
        private final TrackingType mType;
        private final String mName;
        private final Map<String, String> mDetails = new LinkedHashMap<>();

        public Data(TrackingType type, String name) {
            mType = type;
            mName = name;
        }

        public void addDetail(String key, String value) {
            mDetails.put(key, value);
        }

        @Override
        public String toString() {
            return mType + " " + mName + " " + mDetails;
        }
    }

    class Unsupported extends ServiceImpl<SDKServices.Service> implements TrackingService {
        @Override
        public void submitData(Data data) {
        }
    }
}
