package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

/**
 * Plain server reply: code is 0 on success, response holds the message.
 */
public class ResponseVO implements Serializable {

    private long code;
    private String response;

    public long getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
