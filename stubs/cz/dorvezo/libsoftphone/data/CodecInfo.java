// Stand-in for the native softphone SDK: an audio codec the engine offers.
package cz.dorvezo.libsoftphone.data;

public class CodecInfo {
    private final String mPayloadNumber;
    private final String mDisplayNameShort;

    public CodecInfo(String payloadNumber, String displayNameShort) {
        mPayloadNumber = payloadNumber;
        mDisplayNameShort = displayNameShort;
    }

    /** The RTP payload type, as text. */
    public String getPayloadNumber() {
        return mPayloadNumber;
    }

    public String getDisplayNameShort() {
        return mDisplayNameShort;
    }
}
