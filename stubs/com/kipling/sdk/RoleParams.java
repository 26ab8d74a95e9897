// Part of the channel SDK stand-in: what an order (PayParams) and role data (PlayerParams) share.
// Each setter records its field by name.
package com.kipling.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class RoleParams {
    protected final Map<String, String> mFields = new LinkedHashMap<>();

    public Map<String, String> getFields() {
        return this.mFields;
    }

    public void setServerId(String serverId) {
        this.mFields.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        this.mFields.put("serverName", serverName);
    }

    public void setRoleId(String roleId) {
        this.mFields.put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        this.mFields.put("roleName", roleName);
    }

    public void setRoleLevel(int roleLevel) {
        this.mFields.put("roleLevel", String.valueOf(roleLevel));
    }

    public void setVipLevel(int vipLevel) {
        this.mFields.put("vipLevel", String.valueOf(vipLevel));
    }

    public void setDeviceId(String deviceId) {
        this.mFields.put("deviceId", deviceId);
    }

    public void setDeviceInfo(String deviceInfo) {
        this.mFields.put("deviceInfo", deviceInfo);
    }

    public void setChannel(String channel) {
        this.mFields.put("channel", channel);
    }

    public void setPartyName(String partyName) {
        this.mFields.put("partyName", partyName);
    }
}
