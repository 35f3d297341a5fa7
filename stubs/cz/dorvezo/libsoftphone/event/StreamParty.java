// Stand-in for the native softphone SDK: a party to call, resolved against an account.
package cz.dorvezo.libsoftphone.event;

import androidx.annotation.Nullable;

public class StreamParty {
    private final String mUri;
    private String mDisplayName;
    private String mTransportUri;

    public StreamParty(String uri) {
        mUri = uri;
        mTransportUri = uri;
    }

    @Nullable
    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(@Nullable String displayName) {
        mDisplayName = displayName;
    }

    /**
     * Resolves the party for the account: the URI stays as it was given, a bare number too (the
     * app reads it back as the call's number, e.g. "99" for its AI assistant); the engine sends it
     * to the account's domain.
     */
    public void match(@Nullable String accountId) {
        mTransportUri = mUri;
    }

    public RemoteUser toRemoteUser() {
        return new RemoteUser(mTransportUri, mUri, mDisplayName);
    }
}
