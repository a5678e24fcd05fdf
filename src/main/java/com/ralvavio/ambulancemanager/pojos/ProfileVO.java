package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

/**
 * Profile of the logged-in user, as given in EMTResponseVO.
 */
public class ProfileVO implements Serializable {

    private long profileId;
    private long roleId;
    private String telMobile;

    public long getProfileId() {
        return profileId;
    }

    public long getRoleId() {
        return roleId;
    }

    public String getTelMobile() {
        return telMobile;
    }
}
