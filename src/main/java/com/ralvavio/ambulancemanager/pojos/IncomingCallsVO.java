package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the phone's call log. Serializable, as it travels in an Intent.
 */
public class IncomingCallsVO implements Serializable {

    private String phoneNo;
    private String name;
    private Date date;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
