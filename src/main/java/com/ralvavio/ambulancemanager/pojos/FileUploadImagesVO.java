/*
 * Tracks one image queued for upload, with its file path, page number, owning branch id and
 * whether it has been sent, all through plain getters and setters.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * One row of file_upload_images_tbl: a gallery image of a branch waiting for upload.
 */
public class FileUploadImagesVO {

    private int _id;
    private String image_path;
    private int page_number;
    /**
     * This defaults to false, and setUploaded(true) is the only way in this class to mark the
     * image as sent.
     */
    private boolean uploaded;
    /**
     * Links the image to its branch; it reads 0 when never set.
     */
    private long orgBranchId;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public int getPage_number() {
        return page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public long getOrgBranchId() {
        return orgBranchId;
    }

    public void setOrgBranchId(long orgBranchId) {
        this.orgBranchId = orgBranchId;
    }
}
