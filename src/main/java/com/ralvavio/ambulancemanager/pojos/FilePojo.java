package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

/**
 * File attached to a feed post. Serializable, since Feed writes it into its parcel.
 */
public class FilePojo implements Serializable {

    private long fileId;
    private String contentType;

    public long getFileId() {
        return fileId;
    }

    public String getContentType() {
        return contentType;
    }
}
