package com.ralvavio.ambulancemanager.pojos;

/**
 * One row of hosp_info: a speciality ("spec") or facility ("feci") id as key, and
 * value 1 when the branch offers it, 0 when not.
 */
public class HIMVo {

    private String key;
    private int value;
    private String type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int isValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
