package com.ralvavio.ambulancemanager.pojos;

/**
 * A header and its text, shown as one line of an incident's remarks.
 */
public class InfoItemVo {

    private String header;
    private String text;

    public InfoItemVo(String header, String text) {
        this.header = header;
        this.text = text;
    }

    public String getHeader() {
        return header;
    }

    public String getText() {
        return text;
    }
}
