// Stand-in for the channel SDK's login result, which no registry serves: the signed-in account.
package com.kipling.sdk;

public class LoginResult {
    private final String mSid;
    private final String mUid;
    private final String mChannel;
    private final String mExpansion;

    public LoginResult(String sid, String uid, String channel, String expansion) {
        this.mSid = sid;
        this.mUid = uid;
        this.mChannel = channel;
        this.mExpansion = expansion;
    }

    public String getSid() {
        return this.mSid;
    }

    public String getUid() {
        return this.mUid;
    }

    public String getChannel() {
        return this.mChannel;
    }

    public String getExpansion() {
        return this.mExpansion;
    }
}
