/*
 * Describes a channel role as Gson deserializes it: its name, its level and the list of actions it
 * may take. Each Permission constant is bound to a matching JSON string through @SerializedName.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import com.peldatia.android.api.R;
import com.peldatia.android.commons.util.ResourceUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelPermissions {

    public enum Permission {

        @SerializedName("APPOINT_SUBMASTER")
        APPOINT_SUBMASTER,

        @SerializedName("MESSAGE_DELETE")
        MESSAGE_DELETE,

        @SerializedName("CHANGE_CHANNEL")
        CHANGE_CHANNEL,

        @SerializedName("DISBAND")
        DISBAND,

        @SerializedName("KICKOUT")
        KICKOUT
    }

    private List<Permission> rolePermissionTypes;

    private String roleName;

    private long roleLevel;

    public List<Permission> getRolePermissionTypes() {
        return rolePermissionTypes;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getRoleLevel() {
        return roleLevel;
    }

    /**
     * Returns the same localized no-permission text whatever role or permissions this object
     * holds.
     */
    public String getDeniedMessage() {
        return ResourceUtil.getString(R.string.have_no_permission);
    }
}
