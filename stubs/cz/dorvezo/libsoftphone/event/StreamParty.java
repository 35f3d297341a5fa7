// Stand-in for the native softphone SDK: a party to call, resolved against an account.
package cz.dorvezo.libsoftphone.event;

import androidx.annotation.Nullable;

import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.libsoftphone.account.AccountXml;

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
     * Resolves the party for the account: a bare number becomes sip:number@host of the account's
     * domain. Without that account the URI stays as it was given.
     */
    public void match(@Nullable String accountId) {
        AccountXml account = accountId == null ? null : Instance.Registration.getAccount(accountId);
        mTransportUri = Instance.transportUri(mUri, account);
    }

    public RemoteUser toRemoteUser() {
        return new RemoteUser(mTransportUri, mUri, mDisplayName);
    }
}
