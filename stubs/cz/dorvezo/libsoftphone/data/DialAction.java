// Stand-in for the native softphone SDK: what posting a call event starts.
package cz.dorvezo.libsoftphone.data;

public enum DialAction {
    VOICE_CALL(1);

    private final int mId;

    DialAction(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
