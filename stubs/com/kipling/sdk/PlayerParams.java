// Stand-in for the channel SDK's role data, which no registry serves: FUser logs its fields.
package com.kipling.sdk;

public class PlayerParams extends RoleParams {
    public void setUserId(String userId) {
        this.mFields.put("userId", userId);
    }
}
