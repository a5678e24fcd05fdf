/*
 * Mutable record of one tag of a promotion: an integer id, a display name and a selection flag,
 * each written through its setter; the name and the flag can also be read back.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * A tag of a promotion and whether it is selected.
 */
public class TagsVO {

    private int tagId;
    private String tagName;
    /**
     * Selection state of the tag; it stays false until setTagSlection is called.
     */
    private boolean tagSlection;

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isTagSlection() {
        return tagSlection;
    }

    public void setTagSlection(boolean tagSlection) {
        this.tagSlection = tagSlection;
    }
}
