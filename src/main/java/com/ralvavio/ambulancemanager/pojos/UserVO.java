package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

/**
 * Account of the logged-in user, as given in EMTResponseVO.
 */
public class UserVO implements Serializable {

    private long userId;
    private String firstName;
    private String lastName;

    public long getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
