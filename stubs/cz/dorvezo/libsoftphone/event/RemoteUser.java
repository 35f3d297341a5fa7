// Stand-in for the native softphone SDK: the far party of a call event.
package cz.dorvezo.libsoftphone.event;

import androidx.annotation.Nullable;

public class RemoteUser {
    /** The address-book contact the party was matched to. */
    public static class ContactId {
        private final String mId;

        public ContactId(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }

    private String mTransportUri;
    private String mOriginalTransportUri;
    private String mDisplayName;
    private String mExternalId;
    private ContactId mContactId;

    public RemoteUser(String transportUri, String originalTransportUri, @Nullable String displayName) {
        mTransportUri = transportUri;
        mOriginalTransportUri = originalTransportUri;
        mDisplayName = displayName;
    }

    /** The full SIP URI the engine dials or was called from. */
    public String getTransportUri() {
        return mTransportUri;
    }

    /** The number or URI as it was dialled or presented. */
    public String getOriginalTransportUri() {
        return mOriginalTransportUri;
    }

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(@Nullable String displayName) {
        mDisplayName = displayName;
    }

    @Nullable
    public String getExternalId() {
        return mExternalId;
    }

    @Nullable
    public ContactId getContactId() {
        return mContactId;
    }
}
